package app.ads;

import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.ads.MobileAds;

public final class MobileAdsInitializer implements Runnable {
   /** Runnable that initializes MobileAds on a background thread. */
   public final Solitaire activity;

   public MobileAdsInitializer(Solitaire activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Solitaire activity = this.activity;
      // Any initialization exception is dropped, and the background thread then simply ends.
      try {
         MobileAds.a(activity, new NoOpInitListener());
      } catch (Exception e) {
         return;
      }

   }
}
