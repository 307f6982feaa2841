// Stand-in for AdMob's InterstitialAd: b(...) = load; c = setFullScreenContentCallback, d = setImmersiveMode,
// e = show. No network: a load fills (a blank ad, internal.ads.zz) once MobileAds was initialized, else fails
// with "no fill"; the outcome reaches the callback on the main thread.
package t3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zz;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, h3.e_2 request, final b_2 callback) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        if (adUnitId == null) throw new IllegalArgumentException("AdUnitId cannot be null.");
        if (request == null) throw new IllegalArgumentException("AdRequest cannot be null.");
        if (callback == null) throw new IllegalArgumentException("LoadCallback cannot be null.");
        final boolean fill = MobileAds.isInitialized();
        final String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.L(new zz(unit));
                } else {
                    callback.J(new h3.j_2(h3.j_2.NO_FILL, "No fill."));
                }
            }
        });
    }

    public abstract void c(androidx.activity.result.c_2 callback);

    public abstract void d(boolean immersiveMode);

    public abstract void e(Activity activity);
}
