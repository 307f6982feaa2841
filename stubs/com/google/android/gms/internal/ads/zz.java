// Stand-in for AdMob's loaded interstitial (the InterstitialAd implementation): a blank ad. show reports
// shown and impression at once, then dismissal on the main thread, since there is nothing to look at; an ad is
// shown at most once.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class zz extends InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public zz(String adUnitId) {
    }

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setImmersiveMode(boolean immersiveMode) {
    }

    @Override
    public void show(Activity activity) {
        // A second show returns silently here, while the real InterstitialAd reports
        // onAdFailedToShowFullScreenContent for a reused ad.
        if (activity == null || shown) return;
        shown = true;
        final FullScreenContentCallback cb = callback;
        if (cb == null) return;
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
