package app.ads;

/**
 * Banner load outcomes: a filled banner replaces the house ad and reports its size to AdState; a failed load
 * switches to the house ad.
 */
public final class BannerAdListener extends h3.c_2 {
   public final BannerAdController banner;
   public final h3.f_2 adSize;

   public BannerAdListener(BannerAdController banner, h3.f_2 adSize) {
      this.banner = banner;
      this.adSize = adSize;
   }

   @Override
   public final void onAdLoaded() {
      BannerAdController banner = this.banner;
      banner.bannerLoaded = true;
      banner.houseAdActive = false;
      AdState.recordBannerSize(adSize.b(banner.activity), adSize.a(banner.activity));
   }

   @Override
   public final void onAdFailedToLoad(h3.j_2 error) {
      BannerAdController banner = this.banner;
      banner.bannerLoaded = false;
      banner.houseAdActive = true;
   }
}
