/*
 * When the consent info allows ad requests, starts MobileAds initialization on a new thread at
 * most once per ConsentState, then decides whether the settings dialog shows privacy options.
 */
package app.ads;

import app.game.SettingsDialog;
import com.solririo.androary.solitaire.Solitaire;

public final class ConsentCallback implements t5.b_2.a_2 {
    public final ConsentState consentState;
    public final Solitaire activity;

    public ConsentCallback(ConsentState consentState, Solitaire activity) {
      this.consentState = consentState;
      this.activity = activity;
   }

   @Override
   public final void a() {
      ConsentState cs = this.consentState;
      // getAndSet(true) checks and sets in one step, so repeated callbacks start only one
      // initializer.
      if (cs.consentInfo.canRequestAds() && !cs.initStarted.getAndSet(true)) {
         (new Thread(new MobileAdsInitializer(this.activity))).start();
      }
      SettingsDialog.showPrivacySettings = cs.consentInfo.getPrivacyOptionsStatus() == 3;
   }
}
