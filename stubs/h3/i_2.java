// Stand-in for AdMob's BaseAdView: holds unit id, size and listener; a(AdRequest) = loadAd. No network: a load
// fills (a blank view of the ad size) once MobileAds was initialized, else fails with "no fill"; the outcome
// reaches the AdListener on the main thread.
package h3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class i_2 extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private f_2 adSize;
    private c_2 adListener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        if (this.adSize != null) throw new IllegalStateException("The ad size can only be set once on AdView.");
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd. */
    public void a(e_2 request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final boolean fill = MobileAds.isInitialized();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fill) requestLayout();
                c_2 listener = adListener;
                if (listener == null) return;
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new j_2(j_2.NO_FILL, "No fill."));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(adSize.b(getContext()), widthMeasureSpec),
                resolveSize(adSize.a(getContext()), heightMeasureSpec));
    }
}
