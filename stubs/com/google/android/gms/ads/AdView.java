// Stand-in for AdMob's AdView (banner); all behaviour is in BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
