// Stand-in for an ad event sender and its listener.
package adevents;

import com.google.android.gms.internal.ads.a00;

public final class AdEventSender {
    public a00 listener;
}
