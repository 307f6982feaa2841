// Stand-in for AdMob's InterstitialAdLoadCallback (onAdLoaded gets the ad as an erased type).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    /**
     * Both methods are abstract here, while AdMob's load callback gives them empty defaults.
     */
    public abstract void onAdFailedToLoad(LoadAdError adError);

    public abstract void onAdLoaded(Object ad);
}
