package app.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * MobileAds initialization listener that does nothing.
 */
public final class NoOpInitListener implements OnInitializationCompleteListener {
   /**
    * Handed to MobileAds by MobileAdsInitializer; it declares no members.
    */
   public NoOpInitListener() {}
}
