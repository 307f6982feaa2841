/*
 * Launches the Solitaire activity inside a Robolectric test so that each launch behaves like a
 * fresh process, and gives tests helpers to drive and read the running game. start() clears the
 * app's static stores and flags, starts the loopback consent server once and points the app at it,
 * then runs the lifecycle. It then advances the main looper until the game bridge shows a
 * GameScreen. tap() and openSettings() turn board rectangles into touches on the game view, using
 * frames() to let the game loop run between steps. board() and cards() print the whole table as
 * text for assertions.
 */
package com.solririo.androary.solitaire;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.ads.DealSeeds;
import app.ads.SessionStats;
import app.consent.BaseComponent;
import app.display.Screen;
import app.game.GameScreen;
import app.layout.CardSprite;
import app.layout.TableauColumn;

import app.settings.BestResults;
import app.settings.Settings;

import appcore.AppRegistry;
import com.badlogic.gdx.math.Rectangle;
import com.google.android.gms.ads.MobileAds;
import consent.ConsentServer;


import customtabs.GameBridge;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import save.SaveGame;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts Solitaire as Android does (create, start, resume) and runs the game loop until the board is up. */
public final class Launcher {
    /**
     * Replaced on every start(); tests use it to pause, resume, stop or destroy the current
     * activity before starting a new one.
     */
    public static ActivityController<Solitaire> controller;
    /** The consent server's replacement on the loopback, started with the first start; the app finds it through consent.server. */
    public static ConsentServer consentServer;

    /** Starts the app as a new process would: static state from an earlier start is dropped, stored files stay. */
    public static Solitaire start() {
        // Every static cache and flag is cleared, so the next activity rebuilds its stores from
        // what is stored on disk; a restart test then sees only what was saved, not objects left
        // in memory by the previous activity.
        SaveGame.store = null;
        SaveGame.available = false;
        Settings.gameSettingsStore = null;
        Settings.statsStore = null;
        Settings.hasStartedGame = false;
        DealSeeds.completedSeedsStore = null;
        BestResults.store = null;
        BaseComponent.instance = null;
        SessionStats.initialized = false;
        SessionStats.store = null;
        AppRegistry.instance = null;
        MobileAds.initialized = false;
        app.game.SettingsDialog.showPrivacySettings = false;
        try {
            // The server is created on the first start only and reused by later starts in the same
            // JVM; an IOException becomes unchecked so start() needs no throws clause.
            if (consentServer == null) consentServer = ConsentServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The property must be set before buildActivity, because the activity may read it as early
        // as create().
        System.setProperty("consent.server", consentServer.url);
        // This follows the order Android uses, create, start, resume and then visible, which
        // attaches the window so the view can take touch events.
        controller = Robolectric.buildActivity(Solitaire.class).create().start().resume().visible();
        GameBridge bridge = (GameBridge) controller.get().listener;
        // Up to 2000 frames of 16 ms is 32 s of looper time; if no GameScreen appears by then, the
        // loop simply ends and start() still returns the activity.
        for (int frame = 0; frame < 2000 && !(bridge.componentName instanceof GameScreen); frame++) {
            frames(1);
        }
        return controller.get();
    }

    /** Advances the main looper by n frames of 16 ms. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // idleFor moves the shadow clock forward by 16 ms and runs every main-looper task that
            // falls due, so frames(3) advances 48 ms.
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
    }

    /** Touches the game view at the centre of rect (board coordinates, y up) as a finger does, a frame or two apart. */
    public static void tap(Solitaire solitaire, Rectangle rect) {
        // Android's y runs down from the top while board y runs up, so y is flipped: with
        // Screen.height 1920 and a rect at y 100, height 200, the centre 200 becomes touch y 1720.
        float x = rect.x + rect.width / 2;
        float y = Screen.height - (rect.y + rect.height / 2);
        // The down and up events share one down time, and the up event is stamped 20 ms later, as
        // one finger's gesture would be.
        long t = SystemClock.uptimeMillis();
        solitaire.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Two frames between down and up let the game loop see the press on its own before it sees
        // the release.
        frames(2);
        solitaire.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    /** Opens the pause menu and taps Settings. */
    public static void openSettings(Solitaire solitaire, GameScreen game) {
        tap(solitaire, game.menu.handle);
        // Waits up to 200 frames for the menu to finish opening; tapping a slot while the menu is
        // still hidden would hit the board instead.
        for (int i = 0; i < 200 && game.menu.isHidden; i++) frames(1);
        tap(solitaire, game.menu.slots[1]);
        // The error fails the calling test right here rather than letting later steps act on a
        // closed dialog.
        if (!game.settingsDialog.visible) throw new AssertionError("settings dialog not open");
    }

    /**
     * Only valid after start() has returned with the board up; before that, componentName may hold
     * a component other than a GameScreen.
     */
    public static GameScreen game(Solitaire solitaire) {
        return (GameScreen) ((GameBridge) solitaire.listener).componentName;
    }

    /**
     * Each card adds a space and two characters, for example rank 12 and suit 2 give " QS", and a
     * face-down card gives " ##"; rank must lie in 1..13 and suit in 0..3, and an empty list gives
     * "".
     */
    static String cards(List<?> cards) {
        StringBuilder text = new StringBuilder();
        for (Object o : cards) {
            CardSprite card = (CardSprite) o;
            String rank = "A23456789TJQK".substring(card.rank - 1, card.rank);
            text.append(' ').append(card.faceDown ? "##" : rank + "HDSC".charAt(card.suit));
        }
        return text.toString();
    }

    /**
     * The stock line lists backCards, and the waste line lists frontCards followed by
     * incomingCards.
     */
    public static String board(GameScreen game) {
        StringBuilder text = new StringBuilder();
        text.append("stock:").append(cards(game.stacks.backCards)).append('\n');
        text.append("waste:").append(cards(game.stacks.frontCards)).append(cards(game.stacks.incomingCards)).append('\n');
        for (int i = 0; i < 4; i++) {
            text.append("foundation ").append(i + 1).append(':').append(cards(game.foundations[i].cards)).append('\n');
        }
        // Each column prints its face-down cards, then " |", then its face-up cards, for example
        // "column 3: ## ## | 7H".
        for (int i = 0; i < 7; i++) {
            TableauColumn column = game.tableaus[i];
            text.append("column ").append(i + 1).append(':').append(cards(column.faceDownCards)).append(" |").append(cards(column.faceUpCards)).append('\n');
        }
        // Only seconds are zero-padded, so 1 minute 5 seconds prints as "time 1:05".
        text.append("score ").append(game.hud.score).append(", moves ").append(game.hud.moveCount)
                .append(", time ").append(game.hud.minutes).append(':').append(String.format("%02d", game.hud.seconds));
        return text.toString();
    }
}
