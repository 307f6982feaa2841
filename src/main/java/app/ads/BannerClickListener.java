/*
 * Click handler for the house banner that rebuilds a store search from the drawable's entry name
 * and hands it to the activity's openStoreLink.
 */
package app.ads;

import android.net.Uri;
import android.view.View;

import com.solririo.androary.solitaire.R;

/**
 * House-ad click: opens the Play Store on the advertised app. The tree keeps no store address for the house
 * ads, so the store is searched for the app's title, taken from the image's resource name
 * (ad_&lt;index&gt;_&lt;title&gt;_&lt;size&gt;).
 */
public final class BannerClickListener implements View.OnClickListener {
   public final BannerAdController banner;

   public BannerClickListener(BannerAdController banner) {
      this.banner = banner;
   }

   @Override
   public final void onClick(View view) {
      int image;
      // The same index picks the image in BannerAdController; values other than 0 or 1 show the third.
      switch (HouseAd.index) {
         case 0: image = R.drawable.ad_0_currency_320x50; break;
         case 1: image = R.drawable.ad_1_super_androix_320x50; break;
         default: image = R.drawable.ad_2_simply_21_320x50; break;
      }
      String name = banner.activity.getResources().getResourceEntryName(image);
      // Skips past the second underscore and stops at the last one: ad_1_super_androix_320x50
      // gives super_androix, then super androix; starting the search at 3 relies on a one-digit
      // index.
      String title = name.substring(name.indexOf('_', 3) + 1, name.lastIndexOf('_')).replace('_', ' ');
      banner.activity.openStoreLink("market://search?q=" + Uri.encode(title) + "&c=apps");
   }
}
