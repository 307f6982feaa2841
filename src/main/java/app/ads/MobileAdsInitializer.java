/*
 * Runs on the thread that ConsentCallback starts: initializes the MobileAds SDK with a listener
 * that does nothing, and returns quietly if that throws.
 */
package app.ads;

import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.ads.MobileAds;

/** Runnable that initializes MobileAds on a background thread. */
public final class MobileAdsInitializer implements Runnable {
   public final Solitaire activity;

   public MobileAdsInitializer(Solitaire activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      try {
         MobileAds.initialize(this.activity, new NoOpInitListener());
      } catch (Exception e) {
         return;
      }

   }
}
