// Stand-in for an ad overlay controller and its listener.
package overlay;

import com.google.android.gms.internal.ads.ne0;

public final class OverlayController {
    public ne0 listener;
}
