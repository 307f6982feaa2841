// Stand-in for AdMob's InterstitialAd. No network: a load fills (a blank ad, internal.ads.zz) once MobileAds was initialized, else fails
// with "no fill"; the outcome reaches the callback on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zz;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        if (adUnitId == null) throw new IllegalArgumentException("AdUnitId cannot be null.");
        if (request == null) throw new IllegalArgumentException("AdRequest cannot be null.");
        if (callback == null) throw new IllegalArgumentException("LoadCallback cannot be null.");
        // As in BaseAdView, a load made before MobileAds.initialize fails with no fill here, while
        // AdMob starts itself on the first request.
        final boolean fill = MobileAds.isInitialized();
        final String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.onAdLoaded(new zz(unit));
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
                }
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setImmersiveMode(boolean immersiveMode);

    public abstract void show(Activity activity);
}
