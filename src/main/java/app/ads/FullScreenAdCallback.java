package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial full-screen callbacks: clear the retry flag, or release the ad and schedule a new load.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
   public final BannerAdController banner;

   public FullScreenAdCallback(BannerAdController banner) {
      super(0);
      this.banner = banner;
   }

   /**
    * Clears the retry flag set by onAdDismissedFullScreenContent.
    */
   @Override
   public final void onAdShowedFullScreenContent() {
      this.banner.getClass();
      AdState.retryScheduled = false;
   }

   @Override
   public final void onAdDismissedFullScreenContent() {
      BannerAdController banner = this.banner;
      banner.interstitialAd = null;
      AdState.retryScheduled = true;
      banner.handler.postDelayed(banner.retryTask, 20000L);
   }

   @Override
   public final void onAdImpression() {
      this.banner.getClass();
      AdState.retryScheduled = false;
   }
}
