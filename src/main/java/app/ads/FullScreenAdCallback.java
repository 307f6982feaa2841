package app.ads;

/**
 * Interstitial full-screen callbacks: clear the retry flag, or release the ad and schedule a new load.
 */
public final class FullScreenAdCallback extends androidx.activity.result.c_2 {
   public final BannerAdController banner;

   public FullScreenAdCallback(BannerAdController banner) {
      super(0);
      this.banner = banner;
   }

   /**
    * Clears the retry flag set by M.
    */
   @Override
   public final void I() {
      this.banner.getClass();
      AdState.retryScheduled = false;
   }

   @Override
   public final void M() {
      BannerAdController banner = this.banner;
      banner.interstitialAd = null;
      AdState.retryScheduled = true;
      banner.handler.postDelayed(banner.retryTask, 20000L);
   }

   @Override
   public final void K() {
      this.banner.getClass();
      AdState.retryScheduled = false;
   }
}
