/*
 * Drives the pause menu, the settings dialog, the status-bar toggle, the privacy notice and the
 * ads through touches on the game view. It checks which handler messages the activity receives as
 * a result. Each test starts the app through Launcher, taps board rectangles and renders frames by
 * hand. It inspects handler messages before idling the looper, because idling would consume them.
 * Settings are checked in memory and again after a destroy-and-restart, where they must come back
 * from stored preferences. An @After step clears static flags that Launcher.start does not reset.
 */
package com.solririo.androary.solitaire;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ads.Assets;
import app.ads.Move;
import app.display.Screen;
import app.game.GameScreen;
import app.game.PausePanel;
import app.game.SettingsDialog;
import app.settings.Settings;


import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.lang.reflect.Proxy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pause menu, the settings dialog and the messages the game's controls send to the activity. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Assigned by start() in each test: a holds the activity and g holds its game screen.
     */
    Solitaire a;
    GameScreen g;

    void start() {
        a = Launcher.start();
        g = Launcher.game(a);
    }

    @After
    public void reset() {
        SettingsDialog.showPrivacySettings = false;
        Settings.gamesSignedIn = false;
        Settings.policyNotificationShown = false;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Touches the game view at the centre of r (board coordinates), runs a frame; true if each message was posted. */
    boolean tap(Rectangle r, int... what) {
        View v = a.view;
        long t = SystemClock.uptimeMillis();
        float x = r.x + r.width / 2, y = Screen.height - (r.y + r.height / 2);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        a.renderFrame();
        return sentThenIdle(what);
    }

    /**
     * Each message is checked before idle(), because idling would handle and remove it; the &=
     * means every code must be present, and calling with no codes returns true.
     */
    boolean sentThenIdle(int... what) {
        boolean sent = true;
        for (int w : what) {
            sent &= a.handler.hasMessages(w);
        }
        shadowOf(getMainLooper()).idle();
        return sent;
    }

    /** Runs frames of about 4 ms (the game's clock is the looper's) while the menu or the HUD slides; true if `what` was posted. */
    boolean slide(int what) throws InterruptedException {
        boolean sent = false;
        for (int i = 0; i < 2000 && (g.menu.isActive || g.hud.sliding); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(4));
            a.renderFrame();
            sent |= a.handler.hasMessages(what);
        }
        shadowOf(getMainLooper()).idle();
        return sent;
    }

    void openSettings() throws InterruptedException {
        tap(g.menu.handle);
        slide(0);
        // Opening the dialog must post message 9 in the same frame.
        assertTrue(tap(g.menu.slots[1], 9));
        assertTrue(g.settingsDialog.visible);
    }

    @Test
    public void pauseMenuSlidesPausesAndRunsItsItems() throws Exception {
        // The best score is written before start() so that the menu loads it.
        prefs("game_statistics_solitaire").edit().putInt("highscore_best", 1234).commit();
        start();
        PausePanel m = g.menu;
        // A plain | is used so that slide() runs even when the tap has already seen message 30.
        assertTrue("opened: screen name logged", tap(m.handle, 30) | slide(30));
        assertFalse(m.isHidden);
        assertEquals("HIGHSCORE: 1234", m.highscoreText);
        int seconds = g.hud.seconds;
        // With tick at 0.999, a running clock would pass 1.0 after 20 ms (0.999 + 0.020 = 1.019)
        // and add a second, so an unchanged value proves the clock is paused.
        g.hud.tick = 0.999f;
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        a.renderFrame();
        assertEquals("the clock stands while paused", seconds, g.hud.seconds);
        assertTrue(tap(m.leaderboardButton.getBoundingRectangle(), 20));
        // While signed out, the leaderboard button starts the sign-in request (code 9001) instead
        // of opening the screen.
        assertEquals("signed out: sign-in instead", 9001, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertTrue(tap(m.achievementButton.getBoundingRectangle(), 19));
        assertEquals(9001, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertTrue(tap(m.slots[3], 17));
        assertEquals(9001, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Settings.gamesSignedIn = true;
        // Once signed in, the same slot sends 18 instead of 17.
        assertTrue(tap(m.slots[3], 18));
        assertTrue(tap(m.slots[2], 3));
        tap(m.handle);
        slide(0);
        assertTrue(m.isHidden);
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        a.renderFrame();
        assertEquals("the clock runs again", seconds + 1, g.hud.seconds);
        // A card is drawn first so that the new game has something to clear; a new deal leaves
        // actions empty and 24 cards in the stock (52 minus the 28 dealt to the columns).
        tap(g.stacks.firstCardBounds);
        tap(m.handle);
        slide(0);
        tap(m.slots[0]);
        assertTrue("new game", m.isHidden && g.actions.isEmpty() && g.stacks.backCards.size() == 24);
    }

    @Test
    public void settingsDialogTogglesAndAppliesAcrossARestart() throws Exception {
        start();
        tap(g.stacks.firstCardBounds);
        // The stock position is recorded now so it can be compared once left-handed mode takes
        // effect.
        float stockX = g.stacks.backPos.x;
        openSettings();
        SettingsDialog d = g.settingsDialog;
        assertFalse(d.pendingDrawThree);
        // Each of the five items is tapped once: sound, animation and auto-complete turn off,
        // left-handed turns on, and draw-three is only held as pending until the dialog closes.
        for (Rectangle item : new Rectangle[] {d.hitMenuItem1, d.hitMenuItem2, d.hitMenuItem3, d.hitMenuItem4, d.hitMenuItem5}) {
            tap(item);
        }
        assertFalse(Settings.soundOn || Settings.animationOn || Settings.autoComplete || Settings.drawThree);
        assertTrue(d.pendingDrawThree && Settings.leftHanded);
        tap(d.hitRightArrow);
        assertEquals(1, Settings.cardBack);
        // Two left taps go from 1 to 0 and then wrap to 4.
        tap(d.hitLeftArrow);
        tap(d.hitLeftArrow);
        assertEquals("wraps", 4, Settings.cardBack);
        assertTrue("closed: banner back", tap(d.hitPanel, 8));
        assertTrue(Settings.drawThree && !d.visible);
        assertEquals(-4, ((Move) g.actions.get(g.actions.size() - 1)).to);
        assertTrue("left-handed stock", g.stacks.backPos.x < stockX);
        int[] plays = {0};
        // A proxy Sound counts play() calls and returns null for every other method.
        Assets.cardPickSound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(),
                new Class<?>[] {Sound.class}, (p, method, args) -> method.getName().equals("play") ? (long) ++plays[0] : null);
        tap(((app.layout.CardSprite) g.tableaus[6].faceUpCards.get(0)).bounds);
        assertEquals("sound off", 0, plays[0]);

        Launcher.controller.pause().stop().destroy();
        // The in-memory values are overwritten before the restart, so the checks after it pass
        // only if the settings were stored.
        Settings.drawThree = Settings.leftHanded = false;
        Settings.soundOn = true;
        Settings.cardBack = 0;
        start();
        assertTrue(Settings.drawThree && Settings.leftHanded && !Settings.soundOn && Settings.cardBack == 4);
        tap(g.stacks.firstCardBounds);
        assertEquals("draws three", 3, g.stacks.incomingCards.size());
    }

    @Test
    public void backgroundArrowsSetTheThemeAndTintTheBoard() throws Exception {
        start();
        openSettings();
        tap(g.settingsDialog.hitBgArrowLeft);
        assertEquals(1, Settings.bgImageState);
        assertEquals(Color.valueOf("e732cc"), Assets.whiteSprite.getColor());
        // Two right taps go from 1 to 0 and then wrap to 9.
        tap(g.settingsDialog.hitBgArrowRight);
        tap(g.settingsDialog.hitBgArrowRight);
        assertEquals("wraps", 9, Settings.bgImageState);
        assertEquals(Color.valueOf("2b2b2b"), Assets.dimOverlay.getColor());
        tap(g.settingsDialog.hitPanel);
        Launcher.controller.pause().stop().destroy();
        // After the restart, state 9 comes from storage and also sets the tint of whiteSprite.
        Settings.bgImageState = 0;
        start();
        assertEquals(Color.valueOf("2b2b2b"), Assets.whiteSprite.getColor());
    }

    @Test
    public void statusBarToggleExpandsAndCollapsesTheHud() throws Exception {
        start();
        // The starting value is read first; two toggles must flip it and then flip it back.
        boolean expanded = Settings.hudExpanded;
        for (int round = 0; round < 2; round++) {
            tap(g.hud.cursorBounds);
            slide(0);
            expanded = !expanded;
            assertEquals(expanded, Settings.hudExpanded);
        }
    }

    @Test
    public void privacyLinksOpenThePolicyAndThePrivacyOptions() throws Exception {
        start();
        openSettings();
        SettingsDialog d = g.settingsDialog;
        tap(d.privacyPolicyBounds);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(a.getString(R.string.privacy_policy_url), view.getDataString());
        // The privacy-settings link posts 52 only while showPrivacySettings is true.
        assertFalse("hidden link", tap(d.privacySettingsBounds, 52));
        SettingsDialog.showPrivacySettings = true;
        assertTrue(tap(d.privacySettingsBounds, 52));
    }

    @Test
    public void policyNoticeShowsOnceAndItsButtonsHideIt() throws Exception {
        start();
        SettingsDialog.showPrivacySettings = true;
        // Pausing and resuming runs onResume again with the flag set, which posts 50 to show the
        // notice.
        Launcher.controller.pause().resume();
        assertTrue(sentThenIdle(50));
        assertTrue(a.policyNotifier.visible && a.policyNotifier.container.getParent() == a.parent);
        assertEquals("31 stored the count", 1, prefs("solitaire_game_settings").getInt("policy_shown_count", 0));
        a.policyNotifier.bubbleWrapper.performClick();
        assertTrue(sentThenIdle(51));
        assertFalse(a.policyNotifier.visible);
        assertEquals(View.GONE, a.policyNotifier.buttonWrapper.getVisibility());
        Launcher.controller.pause().resume();
        // A second resume in the same run does not show it again, so 50 is sent by hand to test
        // the button.
        assertFalse("once a run", sentThenIdle(50));
        a.handler.sendEmptyMessage(50);
        shadowOf(getMainLooper()).idle();
        a.policyNotifier.buttonWrapper.performClick();
        // The button posts 52 and then 51, which hides the notice.
        assertTrue(sentThenIdle(52, 51));
        assertFalse(a.policyNotifier.visible);
    }

    /** The banner, or the house ad standing in for it until an ad fills. */
    boolean adShown() {
        return a.bannerHelper.bannerView.getVisibility() == View.VISIBLE || a.bannerHelper.houseAdView.getVisibility() == View.VISIBLE;
    }

    @Test
    public void bannerAndInterstitialFollowTheScreens() throws Exception {
        start();
        assertTrue("banner or house ad shown with the game", adShown());
        openSettings();
        assertFalse(adShown());
        assertTrue(tap(g.settingsDialog.hitPanel, 8));
        assertTrue(adShown());
        tap(g.menu.handle);
        slide(0);
        // A new game from the menu posts both 14 and 1.
        assertTrue("new game: interstitial", tap(g.menu.slots[0], 14, 1));
    }
}
