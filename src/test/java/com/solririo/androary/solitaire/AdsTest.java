/*
 * Robolectric tests of the activity's ad handling. They cover MobileAds starting only once consent
 * allows it, handler messages switching between the banner and the house ad, a house-ad tap
 * opening only a store intent that resolves, cutouts and rounded corners setting the banner's
 * margins, interstitials preloading and reloading, and an owned remove-ads purchase removing the
 * views and stopping all loading. Each test starts the activity with Launcher.start() and drives
 * it through send(). Static state outlives a test, so the corner test ends on a pass that clears
 * its corners and the purchase test clears its purchase in finally.
 */
package com.solririo.androary.solitaire;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import app.ads.AdState;
import app.ads.BannerAdController;
import app.ads.ConsentCallback;
import app.ads.ConsentState;
import app.ads.HouseAd;
import app.consent.BaseComponent;
import app.consent.ConsentFormLauncher;
import app.display.Screen;

import app.game.SettingsDialog;
import billing.PlayBillingClient;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Two frames run after each message, so its handling has taken effect before the next message
     * or assertion.
     */
    static void send(Solitaire activity, int... messages) {
        for (int what : messages) {
            activity.handler.sendEmptyMessage(what);
            Launcher.frames(2);
        }
    }

    /** Waits for the initializer thread. */
    static void awaitMobileAds() throws InterruptedException {
        // Polls up to 500 times at 10 ms intervals, about five seconds, before the assertion
        // fails.
        for (int i = 0; i < 500 && !MobileAds.isInitialized(); i++) {
            Thread.sleep(10);
        }
        assertTrue("consent allowed ads, so MobileAds was initialised", MobileAds.isInitialized());
    }

    /**
     * Returns the resource id that the view's background drawable was created from, read through
     * its Robolectric shadow.
     */
    static int image(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void adsStartOnlyOnceConsentAllowsIt() throws Exception {
        Solitaire activity = Launcher.start();
        // The banner loaded on resume, before consent was answered: no fill.
        assertTrue(activity.bannerHelper.houseAdActive);
        awaitMobileAds();

        // The same callback on a consent still required, then obtained (privacy options required).
        ConsentFormLauncher consent = BaseComponent.get(activity).getConsentLauncher();
        ConsentState state = new ConsentState();
        state.consentInfo = consent;
        // Clearing the flag lets the checks below show whether each callback starts initialisation
        // afresh.
        MobileAds.initialized = false;
        consent.prefs.saveStatus(2, 3);
        new ConsentCallback(state, activity).a();
        // The pause gives an initializer started by mistake time to set the flag before the two
        // negative checks.
        Thread.sleep(100);
        assertFalse(state.initStarted.get());
        assertFalse(MobileAds.isInitialized());
        consent.prefs.saveStatus(3, 3);
        // Here initStarted is checked without the earlier pause, so it must already be set when
        // the call returns.
        new ConsentCallback(state, activity).a();
        assertTrue(state.initStarted.get());
        awaitMobileAds();
        // Privacy options were saved as required, so showPrivacySettings is expected to be set.
        assertTrue(SettingsDialog.showPrivacySettings);
    }

    @Test
    public void bannerOrHouseAdShowsAndHides() throws Exception {
        Solitaire activity = Launcher.start();
        BannerAdController banner = activity.bannerHelper;
        assertEquals("first launch picks house ad 1", 1, HouseAd.index);
        // The house ad's background shows which ad this launch picked.
        assertEquals(R.drawable.ad_1_super_androix_320x50, image(banner.houseAdView));
        // No fill on resume -> 8 shows the house ad.
        assertFalse(banner.bannerLoaded);
        send(activity, 8);
        assertEquals(View.VISIBLE, banner.houseAdView.getVisibility());
        assertEquals(View.GONE, banner.bannerView.getVisibility());
        // Message 9 hides the house ad again.
        send(activity, 9);
        assertEquals(View.GONE, banner.houseAdView.getVisibility());

        // 1 reloads; with MobileAds up it fills and 8 shows the banner instead.
        awaitMobileAds();
        send(activity, 1);
        assertTrue(banner.bannerLoaded);
        assertFalse(banner.houseAdActive);
        send(activity, 8);
        assertEquals(View.VISIBLE, banner.bannerView.getVisibility());
        assertEquals(View.GONE, banner.houseAdView.getVisibility());
        // Message 2 hides the banner, and the house ad stays hidden as well.
        send(activity, 2);
        assertEquals(View.GONE, banner.bannerView.getVisibility());
        assertEquals(View.GONE, banner.houseAdView.getVisibility());

        // The next launch takes the next house ad.
        Launcher.controller.pause().stop().destroy();
        activity = Launcher.start();
        assertEquals(R.drawable.ad_0_currency_320x50, image(activity.bannerHelper.houseAdView));
    }

    @Test
    public void houseAdTapOpensTheStoreOnlyWhereThereIsOne() {
        Solitaire activity = Launcher.start();
        send(activity, 8);
        // With activity checking on, an intent that no registered activity resolves is not
        // recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.bannerHelper.houseAdView.performClick();
        assertNull("no store app: nothing opens", shadowOf(activity).getNextStartedActivity());

        // Registers a store activity whose filter accepts VIEW intents with the market scheme in
        // the default category, so the same click now resolves.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        activity.bannerHelper.houseAdView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market", intent.getData().getScheme());
        // The intent is pinned to the store's package, so only that app may handle it.
        assertEquals("com.android.vending", intent.getPackage());
    }

    /**
     * One insets pass. Both corners are always set (null = none): the platform's Builder writes
     * them into a shared default, so each pass must overwrite what the last one left.
     */
    static void insets(Solitaire activity, Rect cutout, int bottomLeftRadius, int topRightRadius) {
        // The cutout becomes the bottom bounding rect, with a safe bottom inset equal to its
        // height. Corner centres follow the radius r: bottom-left at (r, height - r) and top-right
        // at (width - r, r), so r 40 puts the bottom-left centre 40 px in from both edges.
        int bl = RoundedCorner.POSITION_BOTTOM_LEFT, tr = RoundedCorner.POSITION_TOP_RIGHT;
        WindowInsets insets = new WindowInsets.Builder()
                .setDisplayCutout(new DisplayCutout(Insets.of(0, 0, 0, cutout.height()), null, null, null, cutout))
                .setRoundedCorner(bl, bottomLeftRadius == 0 ? null
                        : new RoundedCorner(bl, bottomLeftRadius, bottomLeftRadius, Screen.height - bottomLeftRadius))
                .setRoundedCorner(tr, topRightRadius == 0 ? null
                        : new RoundedCorner(tr, topRightRadius, Screen.width - topRightRadius, topRightRadius))
                .build();
        // Dispatched on the activity's parent view, so the activity's own insets handling runs as
        // it would on a device.
        activity.parent.dispatchApplyWindowInsets(insets);
    }

    /**
     * Reads the banner's layout params directly, so the margins can be checked before any layout
     * pass.
     */
    static void assertMargins(Solitaire activity, int left, int bottom) {
        assertEquals(left, activity.bannerHelper.layoutParams.leftMargin);
        assertEquals(bottom, activity.bannerHelper.layoutParams.bottomMargin);
    }

    @Test
    public void cutoutsAndCornersMoveTheBanner() {
        Solitaire activity = Launcher.start();
        send(activity, 8);
        // The house ad's laid-out size is the banner's.
        assertEquals(activity.bannerHelper.houseAdView.getWidth(), AdState.bannerWidth);
        assertEquals(activity.bannerHelper.houseAdView.getHeight(), AdState.bannerHeight);
        int h = Screen.height;

        // A cutout on the left edge over the banner pushes it right; one elsewhere over it lifts it.
        insets(activity, new Rect(0, h - 30, 24, h), 0, 0);
        assertMargins(activity, 24, 0);
        // Margins move the view only after a layout pass, so the left edge is checked after
        // requestLayout and two frames.
        activity.parent.requestLayout();
        Launcher.frames(2);
        assertEquals(24, activity.bannerHelper.houseAdView.getLeft());
        // A 60x20 cutout spanning x 100 to 160 lies over the banner but away from its left edge,
        // so the banner is lifted by the cutout's height, 20.
        insets(activity, new Rect(100, h - 20, 160, h), 0, 0);
        assertMargins(activity, 0, 20);
        // Clear of the banner: no margin, none kept from before.
        insets(activity, new Rect(500, h - 20, 560, h), 0, 0);
        assertMargins(activity, 0, 0);

        // The rounded bottom-left corner widens the left margin only beyond the cutout's.
        insets(activity, new Rect(0, h - 30, 24, h), 40, 0);
        assertMargins(activity, 40, 0);
        // A 16 px corner is smaller than the 24 px cutout, so the cutout's 24 stays; the left
        // margin is the larger of the two.
        insets(activity, new Rect(0, h - 30, 24, h), 16, 0);
        assertMargins(activity, 24, 0);
        // On API 35 a round top-right corner leaves the square bottom-left one alone (below 35
        // all four would widen to 60 and push the banner right by 60).
        insets(activity, new Rect(500, h - 20, 560, h), 0, 60);
        assertMargins(activity, 0, 0);
        // Clears the top-right corner again because of the shared default that the helper
        // describes.
        insets(activity, new Rect(500, h - 20, 560, h), 0, 0);
    }

    @Test
    public void interstitialPreloadsShowsAndLoadsTheNext() throws Exception {
        Solitaire activity = Launcher.start();
        awaitMobileAds();
        BannerAdController banner = activity.bannerHelper;
        send(activity, 15);
        assertNotNull("15 preloads", banner.interstitialAd);
        // Message 14 shows the preloaded ad, which sets the showing flag.
        send(activity, 14);
        assertTrue(AdState.fullScreenAdShowing);
        assertNull("dismissed: released", banner.interstitialAd);
        // Advances the main looper's clock by 20 s, so the delayed reload runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertNotNull("the next one loads 20 s later", banner.interstitialAd);

        // Nothing ready: 14 only loads one.
        banner.interstitialAd = null;
        // Both are cleared by hand so that no ad is ready and none is showing.
        AdState.fullScreenAdShowing = false;
        send(activity, 14);
        assertFalse(AdState.fullScreenAdShowing);
        assertNotNull(banner.interstitialAd);
    }

    @Test
    public void removedAdsTakeTheViewsAwayAndLoadNothing() throws Exception {
        // Registers an owned, acknowledged purchase of solitaire.premium before start, so the
        // activity's purchase query finds it.
        PlayBillingClient.addPurchase(
                "{\"productId\":\"solitaire.premium\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":true}");
        try {
            Solitaire activity = Launcher.start();
            // The owned purchase was found during start: 16 took both views out.
            assertEquals(-1, activity.parent.indexOfChild(activity.bannerHelper.houseAdView));
            assertEquals(-1, activity.parent.indexOfChild(activity.bannerHelper.bannerView));
            awaitMobileAds();
            // Cleared so the next assertion shows that 15 and 14 load nothing new.
            activity.bannerHelper.interstitialAd = null;
            send(activity, 15, 14);
            assertNull(activity.bannerHelper.interstitialAd);

            // Next launch: no views, and neither resume nor 1, 8, 15, 14 loads anything.
            Launcher.controller.pause().stop().destroy();
            activity = Launcher.start();
            BannerAdController banner = activity.bannerHelper;
            assertEquals(-1, activity.parent.indexOfChild(banner.bannerView));
            awaitMobileAds();
            send(activity, 1, 8, 15, 14);
            assertFalse(banner.bannerLoaded);
            assertFalse(banner.houseAdActive);
            assertNull(banner.interstitialAd);
            assertFalse(AdState.fullScreenAdShowing);
        } finally {
            // Runs even if an assertion fails, so later tests start without the purchase.
            PlayBillingClient.clearPurchases();
        }
    }
}
