package app.ads;

/**
 * MobileAds initialization listener that does nothing.
 */
public final class NoOpInitListener implements m3.b_2 {
   /**
    * Handed to MobileAds by MobileAdsInitializer; it declares no members.
    */
   public NoOpInitListener() {}
}
