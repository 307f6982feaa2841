/*
 * Layout callback for the house-ad image view; it ignores the bounds passed in and reads the
 * view's own size.
 */
package app.ads;

import android.view.View;

/**
 * Feeds the house-ad image's measured size to AdState after each layout pass.
 */
public final class BannerImageLayoutListener implements View.OnLayoutChangeListener {
   public final BannerAdController banner;

   public BannerImageLayoutListener(BannerAdController banner) {
      this.banner = banner;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      BannerAdController banner = this.banner;
      // A hidden or not yet measured view is skipped, so a zero size never overwrites the banner
      // rect.
      if (banner.houseAdView.getVisibility() == View.VISIBLE && banner.houseAdView.getWidth() != 0) {
         AdState.recordBannerSize(banner.houseAdView.getWidth(), banner.houseAdView.getHeight());
      }
   }
}
