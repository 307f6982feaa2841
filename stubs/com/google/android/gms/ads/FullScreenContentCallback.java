// Stand-in for AdMob's FullScreenContentCallback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public final int kind;

    /**
     * AdMob's class takes no constructor argument and gives its callbacks empty defaults rather
     * than abstract ones.
     */
    public FullScreenContentCallback(int kind) {
        this.kind = kind;
    }

    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdImpression();

    public abstract void onAdDismissedFullScreenContent();
}
