/*
 * Ad-network callbacks that switch the controller's flags between the network banner and the house
 * ad; only a successful load touches AdState, converting the fixed ad size to pixels for the
 * controller's activity.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner load outcomes: a filled banner replaces the house ad and reports its size to AdState; a failed load
 * switches to the house ad.
 */
public final class BannerAdListener extends AdListener {
   public final BannerAdController banner;
   public final AdSize adSize;

   public BannerAdListener(BannerAdController banner, AdSize adSize) {
      this.banner = banner;
      this.adSize = adSize;
   }

   @Override
   public final void onAdLoaded() {
      BannerAdController banner = this.banner;
      // Both flags are set together so exactly one banner source is marked active.
      banner.bannerLoaded = true;
      banner.houseAdActive = false;
      AdState.recordBannerSize(adSize.getWidthInPixels(banner.activity), adSize.getHeightInPixels(banner.activity));
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      BannerAdController banner = this.banner;
      banner.bannerLoaded = false;
      banner.houseAdActive = true;
   }
}
