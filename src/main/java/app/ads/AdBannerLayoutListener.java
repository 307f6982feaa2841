/*
 * Reports the AdMob banner's width and height to AdState.recordBannerSize on each layout change,
 * but only while the banner is visible and has a nonzero width, so hidden or unmeasured layouts
 * are skipped.
 */
package app.ads;

import android.view.View;

public final class AdBannerLayoutListener implements View.OnLayoutChangeListener {
   public final BannerAdController banner;

   public AdBannerLayoutListener(BannerAdController banner) {
      this.banner = banner;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      BannerAdController banner = this.banner;
      if (banner.bannerView.getVisibility() == View.VISIBLE && banner.bannerView.getWidth() != 0) {
         AdState.recordBannerSize(banner.bannerView.getWidth(), banner.bannerView.getHeight());
      }

   }
}
