// Stand-in for AdMob's BaseAdView: holds unit id, size and listener. No network: a load
// fills (a blank view of the ad size) once MobileAds was initialized, else fails with "no fill"; the outcome
// reaches the AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) throw new IllegalStateException("The ad size can only be set once on AdView.");
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Whether the load fills is fixed when loadAd is called. A load made before
        // MobileAds.initialize fails with no fill here, while AdMob starts itself on the first ad
        // request.
        final boolean fill = MobileAds.isInitialized();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fill) requestLayout();
                AdListener listener = adListener;
                if (listener == null) return;
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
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
        setMeasuredDimension(resolveSize(adSize.getWidthInPixels(getContext()), widthMeasureSpec),
                resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
    }
}
