// Stand-in for AdMob's AdListener (banner load outcomes).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Both methods are abstract here, while AdMob's AdListener gives them empty defaults.
     */
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(LoadAdError error);
}
