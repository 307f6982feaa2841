/*
 * Builds the bottom banner for the activity: a house-ad image chosen by HouseAd.index and the
 * screen-size class, and an AdMob AdView whose size is computed from the display. resume requests
 * a banner ad. loadInterstitial fetches one interstitial into interstitialAd unless ads are
 * disabled or one is already held. The retry task, posted through the main-looper handler, calls
 * loadInterstitial again. The two layout listeners and BannerAdListener receive this controller so
 * they can read its views and state.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.settings.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solririo.androary.solitaire.R;
import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.internal.ads.zz;

/**
 * Controls the AdMob banner ad lifecycle and interstitial loading/retry.
 */
public final class BannerAdController {
   public final AdView bannerView;
   public final Solitaire activity;
   /**
    * Created on the activity's main looper, so the retry task posted through it runs on the UI
    * thread.
    */
   public final Handler handler;
   public final InterstitialRetryTask retryTask;
   public final RelativeLayout.LayoutParams layoutParams;
   public final ImageView houseAdView;

   public boolean bannerLoaded = false;
   public boolean houseAdActive = false;

   /**
    * Holds the loaded interstitial. While it is non-null, loadInterstitial does nothing, and
    * FullScreenAdCallback sets it back to null on dismissal.
    */
   public zz interstitialAd;

   /**
    * Retry runnable for interstitial load.
    */
   public final class InterstitialRetryTask implements Runnable {
      @Override
      public final void run() {
         BannerAdController banner = BannerAdController.this;
         // FullScreenAdCallback posts this task 20 seconds after an interstitial is dismissed,
         // after it has cleared interstitialAd, so this load is not skipped.
         banner.loadInterstitial();
         banner.getClass();
      }
   }

   public BannerAdController(Solitaire activity) {
      this.activity = activity;
      this.handler = new Handler(activity.getMainLooper());
      this.retryTask = new InterstitialRetryTask();

      // Layout params for the banner container
      this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      RelativeLayout.LayoutParams bannerLayoutParams = this.layoutParams;
      // Anchors whatever uses these params to the parent's bottom-left corner.
      bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

      // Banner image view
      this.houseAdView = new ImageView(activity);
      ImageView bannerImageView = this.houseAdView;
      // Masking screenLayout leaves only the size class: large screens get 468x60 art, extra-large
      // screens get 728x90, and every other class gets 320x50.
      int screenSize = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      switch (screenSize) {
         case Configuration.SCREENLAYOUT_SIZE_LARGE:
            // Indexes 0 and 1 pick their own drawable, and any other index falls back to the
            // third.
            switch (HouseAd.index) {
               case 0: bannerImageView.setBackgroundResource(R.drawable.ad_0_currency_468x60); break;
               case 1: bannerImageView.setBackgroundResource(R.drawable.ad_1_super_androix_468x60); break;
               default: bannerImageView.setBackgroundResource(R.drawable.ad_2_simply_21_468x60); break;
            }
            break;
         case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            switch (HouseAd.index) {
               case 0: bannerImageView.setBackgroundResource(R.drawable.ad_0_currency_728x90); break;
               case 1: bannerImageView.setBackgroundResource(R.drawable.ad_1_super_androix_728x90); break;
               default: bannerImageView.setBackgroundResource(R.drawable.ad_2_simply_21_728x90); break;
            }
            break;
         default:
            switch (HouseAd.index) {
               case 0: bannerImageView.setBackgroundResource(R.drawable.ad_0_currency_320x50); break;
               case 1: bannerImageView.setBackgroundResource(R.drawable.ad_1_super_androix_320x50); break;
               default: bannerImageView.setBackgroundResource(R.drawable.ad_2_simply_21_320x50); break;
            }
            break;
      }
      bannerImageView.setOnClickListener(new BannerClickListener(this));
      bannerImageView.addOnLayoutChangeListener(new BannerImageLayoutListener(this));

      // AdMob banner view
      this.bannerView = new AdView(activity);
      AdView adView = this.bannerView;
      adView.setAdUnitId(activity.getString(R.string.admob_banner_ad_unit_id));
      Display display = activity.getWindowManager().getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      // Half the screen width in dp, truncated. For example, a 1080 px display at density 2.625 is
      // 411.4 dp, which is halved and cast to 205.
      int adWidth = (int) ((float) metrics.widthPixels / metrics.density / 2.0f);

      // Screen height in dp, or -1 when it cannot be determined
      Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity).getResources();
      DisplayMetrics displayMetrics;
      int screenHeightDp;
      if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
              && resources.getConfiguration() != null) {
         screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
      } else {
         screenHeightDp = -1;
      }
      AdSize computedSize;
      if (screenHeightDp == -1) {
         // Without usable metrics the size is AdSize.INVALID rather than a guessed value.
         computedSize = AdSize.INVALID;
      } else {
         // Height scales with the width, capped at 15% of the screen height (at most 90) and at least 50
         int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
         int height;
         // Widths above 655 scale the 728x90 shape, 633 to 655 take 81, 527 to 632 scale 468x60,
         // 433 to 526 take 68, and narrower widths scale 320x50.
         if (adWidth > 655) {
            height = Math.round(adWidth / 728.0F * 90.0F);
         } else if (adWidth > 632) {
            height = 81;
         } else if (adWidth > 526) {
            height = Math.round(adWidth / 468.0F * 60.0F);
         } else if (adWidth > 432) {
            height = 68;
         } else {
            height = Math.round(adWidth / 320.0F * 50.0F);
         }
         // Tracing width 205: 205/320*50 rounds to 32, which stays under the cap of 90 and is then
         // raised to the floor of 50, giving 205x50.
         computedSize = new AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
      }
      computedSize.d = true;
      computedSize.getWidthInPixels(activity);
      computedSize.getHeightInPixels(activity);
      adView.setAdSize(computedSize);
      // BannerAdListener receives the same size object that was set on the view.
      adView.setAdListener(new BannerAdListener(this, computedSize));
      adView.addOnLayoutChangeListener(new AdBannerLayoutListener(this));
   }

   /**
    * Loads the banner ad.
    */
   public final void resume() {
      BaseAdView adView = this.bannerView;
      if (adView == null) return;
      // The request is rebuilt with default options on each call.
      AdRequest.Builder builder = new AdRequest.Builder();
      adView.loadAd(new AdRequest(builder));
   }

   /**
    * Loads an interstitial ad.
    */
   public final void loadInterstitial() {
      // Loads only when ads are enabled and no interstitial is currently held.
      if (Settings.adsDisabled || interstitialAd != null) return;
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest adRequest = new AdRequest(builder);
      Context context = activity;
      InterstitialAd.load(context, context.getString(R.string.admob_interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
         @Override
         public final void onAdFailedToLoad(LoadAdError adError) {
            // A failed load only clears the state; nothing here schedules another attempt.
            BannerAdController.this.interstitialAd = null;
            Settings.interstitialLoaded = false;
         }

         @Override
         public final void onAdLoaded(Object adObject) {
            // The result is cast to zz, and Settings.interstitialLoaded mirrors whether an ad is
            // held.
            BannerAdController.this.interstitialAd = (zz) adObject;
            Settings.interstitialLoaded = true;
         }
      });
   }
}
