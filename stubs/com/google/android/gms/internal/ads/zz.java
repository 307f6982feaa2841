// Stand-in for AdMob's loaded interstitial (the InterstitialAd implementation): a blank ad. show (e) reports
// shown and impression at once, then dismissal on the main thread, since there is nothing to look at; an ad is
// shown at most once.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

public final class zz extends t3.a_2 {
    private c_2 callback;
    private boolean shown;

    public zz(String adUnitId) {
    }

    @Override
    public void c(c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void d(boolean immersiveMode) {
    }

    @Override
    public void e(Activity activity) {
        if (activity == null || shown) return;
        shown = true;
        final c_2 cb = callback;
        if (cb == null) return;
        cb.I();
        cb.K();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.M();
            }
        });
    }
}
