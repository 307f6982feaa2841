package com.solririo.androary.solitaire;

import android.content.Context;
import android.os.Looper;

import app.ads.AdState;
import app.game.PausePanel;
import app.settings.Settings;
import app.solitaire.services.BillingHelper;

import billing.PlayBillingClient;

import com.android.billingclient.api.Purchase;


import com.badlogic.gdx.math.Rectangle;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remove ads: the billing connection, the purchase flow, purchases and the stored no_ads state. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * Runs both before and after each test, so one test's purchases and flows never reach the
     * next.
     */
    @Before
    @After
    public void unpaid() {
        PlayBillingClient.clearPurchases();
        PlayBillingClient.launchedFlows.clear();
    }

    static void idle() {
        // Runs everything queued on the main looper, where the app handles billing results and
        // taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Solitaire s, Rectangle r) {
        Launcher.tap(s, r);
        idle();
    }

    /** Opens the pause menu and taps "Remove ads". */
    static void removeAds(Solitaire s) {
        PausePanel menu = Launcher.game(s).menu;
        // The menu has to be open before its slots can be hit; the 120 frames let it finish
        // opening.
        if (menu.isHidden) {
            tap(s, menu.handle);
            Launcher.frames(120);
        }
        // Slot 2 of the pause menu is "Remove ads".
        tap(s, menu.slots[2]);
    }

    static Purchase buy(int purchaseState) throws Exception {
        // As these tests use it, state 0 is a completed purchase and 4 a pending one; the token
        // carries the state, so two purchases in one test stay distinct.
        Purchase purchase = PlayBillingClient.addPurchase("{\"productId\":\"solitaire.premium\",\"purchaseToken\":\"token"
                + purchaseState + "\",\"purchaseState\":" + purchaseState + ",\"acknowledged\":false}");
        idle();
        return purchase;
    }

    static boolean storedNoAds(Solitaire s) {
        return s.getSharedPreferences("solitaire_game_settings", Context.MODE_PRIVATE).getBoolean("no_ads", false);
    }

    static boolean bannerAttached(Solitaire s) {
        // True only if both the banner and the house ad view are in a layout.
        return s.bannerHelper.bannerView.getParent() != null && s.bannerHelper.houseAdView.getParent() != null;
    }

    /** Pauses and resumes; waits for the purchase query on the billing thread. */
    static void resume() throws Exception {
        Launcher.controller.pause().resume();
        // Blocks on an empty task sent to the billing client's executor, then idles the main
        // looper for whatever the query posted back.
        Launcher.controller.get().billingHelper.billingClient.getExecutor().submit(() -> null).get();
        idle();
    }

    @Test
    public void connectsAtStartAndKeepsTheProductDetails() {
        Solitaire s = Launcher.start();
        assertTrue(s.billingHelper.connected);
        assertNotNull(s.billingHelper.skuDetails);
        // skuDetails has to describe the premium product, the one the purchase flow launches.
        assertEquals("solitaire.premium", s.billingHelper.skuDetails.b.optString("productId"));
        assertFalse("unpaid: ads stay on", Settings.adsDisabled);
        assertTrue(bannerAttached(s));
    }

    @Test
    public void removeAdsInTheMenuLaunchesThePurchaseFlow() {
        Solitaire s = Launcher.start();
        removeAds(s);
        assertEquals(Collections.singletonList("solitaire.premium"), PlayBillingClient.launchedFlows);
        // The user cancels: nothing changes.
        assertFalse(Settings.adsDisabled);
        assertFalse(storedNoAds(s));
        assertTrue(bannerAttached(s));
    }

    @Test
    public void purchaseFlowConnectsOrQueriesDetailsFirst() {
        Solitaire s = Launcher.start();
        BillingHelper billing = s.billingHelper;
        // Marked as disconnected, the first tap only reconnects; with the details dropped, the
        // next one only queries them; the third launches the flow.
        billing.connected = false;
        removeAds(s);
        assertTrue("connects", billing.connected);
        assertTrue("and launches nothing yet", PlayBillingClient.launchedFlows.isEmpty());
        billing.skuDetails = null;
        removeAds(s);
        assertNotNull("queries the details", billing.skuDetails);
        assertTrue(PlayBillingClient.launchedFlows.isEmpty());
        removeAds(s);
        assertEquals(1, PlayBillingClient.launchedFlows.size());
        // A lost connection: the flow answers "service disconnected" and nothing changes.
        billing.billingClient.endConnection();
        removeAds(s);
        assertEquals(1, PlayBillingClient.launchedFlows.size());
        assertFalse(Settings.adsDisabled);
        assertTrue(bannerAttached(s));
    }

    @Test
    public void completedPurchaseRemovesAds() throws Exception {
        Solitaire s = Launcher.start();
        // Consent answers over the loopback and starts the ads SDK on its own thread; then an interstitial is preloaded.
        for (int i = 0; i < 500 && !com.google.android.gms.ads.MobileAds.isInitialized(); i++) Thread.sleep(10);
        // Per the next assertion, message 15 loads an interstitial ahead of time.
        s.handler.sendEmptyMessage(15);
        idle();
        assertNotNull("an interstitial is ready", s.bannerHelper.interstitialAd);
        Purchase pending = buy(4);
        assertFalse("a pending purchase does not count", Settings.adsDisabled);
        // A pending purchase is neither acknowledged nor used to remove ads.
        assertFalse(pending.c.optBoolean("acknowledged"));
        assertTrue(bannerAttached(s));

        Purchase purchase = buy(0);
        // A completed purchase is acknowledged, ads are disabled, no_ads is stored and both banner
        // views leave the layout.
        assertTrue(purchase.c.optBoolean("acknowledged"));
        assertTrue(Settings.adsDisabled);
        assertTrue(storedNoAds(s));
        assertFalse("banner views removed", s.bannerHelper.bannerView.getParent() != null
                || s.bannerHelper.houseAdView.getParent() != null);
        // Message 14 would show the preloaded interstitial, and it must stay hidden once ads are
        // removed.
        s.handler.sendEmptyMessage(14);
        idle();
        assertFalse("no interstitial shows", AdState.fullScreenAdShowing);
    }

    @Test
    public void everyResumeQueriesThePurchasesAgain() throws Exception {
        Solitaire s = Launcher.start();
        buy(0);
        assertTrue(Settings.adsDisabled);
        resume();
        assertTrue("still owned", Settings.adsDisabled);
        PlayBillingClient.clearPurchases();
        resume();
        // Each resume asks again, so a purchase that is gone turns ads back on and clears no_ads.
        assertFalse("no purchase turns ads back on", Settings.adsDisabled);
        assertFalse(storedNoAds(s));

        buy(0);
        assertTrue(storedNoAds(s));
        s.billingHelper.billingClient.endConnection();
        resume();
        // A failed query counts the same as no purchase.
        assertFalse("a query that fails finds no purchase either", Settings.adsDisabled);
        assertFalse(storedNoAds(s));
    }
}
