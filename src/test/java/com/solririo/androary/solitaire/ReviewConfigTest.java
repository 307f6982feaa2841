/*
 * Tests the review prompt settings, which come from a defaults XML and from a local ConfigServer
 * that the app fetches from through a URL given in a system property. serve fills the server and
 * sets the property, and stopServer clears both after each test. waitFor runs frames until a
 * fetched value arrives, and restart tears the app down and starts it again, so the kept counts
 * and the fetch interval carry across starts. Further tests call shouldShowReviewPopup directly,
 * feed the defaults parser hand-written XML through a wrapped context, and read the analytics
 * events sent by menu taps.
 */
package com.solririo.androary.solitaire;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import app.ads.SessionStats;
import app.display.Screen;
import app.game.GameScreen;
import app.solitaire.services.ReviewPopupConfig;

import appcore.AppRegistry;

import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;


import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import remoteconfig.ConfigServer;
import remoteconfig.RemoteConfigProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts its own app through Launcher; the stored counts and fetch state carry across
 * restarts within a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewConfigTest {
    private ConfigServer server;

    @After
    public void stopServer() {
        System.clearProperty(ConfigServer.URL_PROPERTY);
        // The property is cleared before the server stops, so no later start fetches from a dead
        // address.
        if (server != null) server.stop();
    }

    private void serve(String... keysAndValues) throws Exception {
        server = new ConfigServer();
        // Arguments come in key, value pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) server.values.put(keysAndValues[i], keysAndValues[i + 1]);
        System.setProperty(ConfigServer.URL_PROPERTY, server.url());
    }

    /** Runs frames (and lets the fetch thread work) until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each one frame and at least 5 ms of sleep, before the test fails
        // with the given text.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return;
            Launcher.frames(1);
            Thread.sleep(5);
        }
        fail(what);
    }

    private static Solitaire restart() {
        Launcher.controller.pause().stop().destroy();
        return Launcher.start();
    }

    @Test
    public void defaultsFromTheXmlStayWhenTheServerIsUnreachable() throws Exception {
        serve();
        // The property still names the stopped server, so the fetch fails and only the XML
        // defaults apply.
        server.stop();
        Solitaire app = Launcher.start();
        Launcher.frames(20);
        ReviewPopupConfig config = app.reviewPrompt;
        assertFalse(config.reviewPopupEnabled);
        assertFalse(config.showReviewPopupAtAppStart);
        assertTrue(config.firstPopupAllConditionsMustBeMet);
        assertEquals(3600, config.eternalPopupDeltaTime);
        assertEquals(8, config.firstPopupMinGamesPlayed);
        // The defaults give a minimum fetch interval of 43200 seconds.
        assertEquals(43200, config.remoteConfig.fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", -1));
    }

    @Test
    public void fetchAndActivateAtStartHonourTheMinimumInterval() throws Exception {
        // A minimum interval of 0 seconds is fetched and activated, so the next start may fetch
        // again.
        serve("review_popup_enabled", "true", "first_popup_min_games_played", "3", "minimum_fetch_interval_in_seconds", "0");
        Solitaire app = Launcher.start();
        waitFor("fetched values reach the review settings", () -> app.reviewPrompt.reviewPopupEnabled);
        assertEquals(3, app.reviewPrompt.firstPopupMinGamesPlayed);
        assertEquals(3600, app.reviewPrompt.eternalPopupDeltaTime);
        assertEquals(1, server.fetches.get());

        server.values.put("first_popup_min_games_played", "4");
        server.values.put("minimum_fetch_interval_in_seconds", "3600");
        // The second start fetches under the interval of 0 and activates the new 3600.
        Solitaire again = restart();
        waitFor("interval 0: fetched again", () -> again.reviewPrompt.firstPopupMinGamesPlayed == 4);
        assertEquals(2, server.fetches.get());

        server.values.put("first_popup_min_games_played", "5");
        Solitaire third = restart();
        Launcher.frames(20);
        // The third start falls within 3600 seconds, so the server sees no new fetch and the 5
        // never arrives.
        assertEquals("no fetch within the interval", 2, server.fetches.get());
        assertEquals("activated values are kept", 4, third.reviewPrompt.firstPopupMinGamesPlayed);
    }

    @Test
    public void reviewPromptAtStartFollowsTheKeptCounts() throws Exception {
        serve("review_popup_enabled", "true", "show_review_popup_at_app_start", "true",
                "first_popup_min_app_starts", "2", "first_popup_min_games_played", "1",
                "first_popup_min_active_time_in_seconds", "1", "eternal_popup_delta_time_in_seconds", "0");
        Solitaire first = Launcher.start();
        waitFor("fetched", () -> first.reviewPrompt.showReviewPopupAtAppStart);
        // The one-second sleep builds active time past the one-second minimum; with only one
        // start, no prompt is stamped yet.
        Thread.sleep(1000);
        assertEquals(0, SessionStats.lastReviewPromptTime);

        ShadowLog.clear();
        restart();
        assertEquals(2, SessionStats.sessionCount);
        assertTrue(SessionStats.gamesPlayed >= 1 && SessionStats.activeTime >= 1000);
        // The second start meets every count, so the prompt time is stamped before the request is
        // made.
        assertTrue("the prompt time is stamped", SessionStats.lastReviewPromptTime > 0);
        // Without a store package installed, the request fails and PlayCore logs it.
        assertTrue("no store app: the request fails", logged("PlayCore", "Play Store app is either not installed"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package named com.android.vending lets the third start reach the store's
        // review dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        Solitaire third = restart();
        Intent[] dialog = new Intent[1];
        waitFor("the store's review dialog is started", () -> {
            Intent next;
            // Drains every started activity and keeps the one for PlayCoreDialogWrapperActivity.
            while ((next = shadowOf(third).getNextStartedActivity()) != null) {
                if (PlayCoreDialogWrapperActivity.class.getName().equals(next.getComponent().getClassName())) dialog[0] = next;
            }
            return dialog[0] != null;
        });
        assertNotNull(dialog[0].getParcelableExtra("confirmation_intent"));
        assertNotNull(dialog[0].getParcelableExtra("result_receiver"));
    }

    @Test
    public void shouldShowReviewPopupBranches() {
        ReviewPopupConfig config = Launcher.start().reviewPrompt;
        config.reviewPopupEnabled = true;
        config.firstPopupMinAppStarts = 3;
        config.firstPopupMinGamesPlayed = 5;
        config.firstPopupMinActiveTime = 60;
        config.eternalPopupDeltaTime = 3600;
        config.firstPopupAllConditionsMustBeMet = true;
        // Arguments are app starts, games played, last prompt time and active time in ms; with
        // every condition required, 3 starts, 5 games and 60000 ms just pass.
        assertTrue(config.shouldShowReviewPopup(3, 5, 0, 60000));
        assertFalse("active time in ms, minimum in s", config.shouldShowReviewPopup(3, 5, 0, 59999));
        assertFalse(config.shouldShowReviewPopup(3, 4, 0, 60000));
        assertFalse("no app start", config.shouldShowReviewPopup(0, 5, 0, 60000));
        config.firstPopupAllConditionsMustBeMet = false;
        // With any one condition enough, 5 games alone or 3 starts alone pass, while 2, 4 and
        // 59999 ms meet none.
        assertTrue(config.shouldShowReviewPopup(1, 5, 0, 0));
        assertTrue(config.shouldShowReviewPopup(3, 0, 0, 0));
        assertFalse(config.shouldShowReviewPopup(2, 4, 0, 59999));
        long now = System.currentTimeMillis();
        // With a last prompt time set, only the delta counts: 3600000 ms ago passes with few
        // counts, and 3599000 ms ago fails even with every count met.
        assertTrue("delta after the last prompt", config.shouldShowReviewPopup(1, 0, now - 3600000, 0));
        assertFalse(config.shouldShowReviewPopup(9, 9, now - 3599000, 999999));
        config.reviewPopupEnabled = false;
        // Turning it off makes every case false.
        assertFalse(config.shouldShowReviewPopup(3, 5, 0, 60000));
    }

    /** A context whose resources give the defaults XML as the given text (null: no resources). */
    private static ContextWrapper defaultsXml(String xml) {
        Application app = RuntimeEnvironment.getApplication();
        // A null xml gives a context whose getResources returns null.
        Resources resources = xml == null ? null : new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(new StringReader(xml));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // XmlResourceParser is an interface, so a proxy forwards each call to the pull
                // parser.
                return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                        new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> {
                            try {
                                return method.invoke(parser, args);
                            } catch (InvocationTargetException e) {
                                // The cause is thrown rather than the wrapper, so parse errors
                                // reach the config code as the parser threw them.
                                throw e.getCause();
                            }
                        });
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private static ReviewPopupConfig configFrom(String xml) {
        // The registry is cleared first, so getInstance builds a new one holding only this
        // provider.
        AppRegistry.instance = null;
        AppRegistry.getInstance().components.put(RemoteConfigProvider.class, new RemoteConfigProvider(defaultsXml(xml)));
        ShadowLog.clear();
        // The config is built while the provider is registered, and the registry is cleared again
        // afterwards, so nothing is left behind for later code.
        ReviewPopupConfig config = new ReviewPopupConfig(null);
        AppRegistry.instance = null;
        config.loadRemoteConfig();
        return config;
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    @Test
    public void defaultsParserSkipsMalformedEntries() {
        // The entries give a valid value, an entry without a value, an entry with an extra tag,
        // another valid value, and a bad closing tag.
        ReviewPopupConfig config = configFrom("<defaultsMap>"
                + "<entry><key>first_popup_min_games_played</key><value>5</value></entry>"
                + "<entry><key>review_popup_enabled</key></entry>"
                + "<entry><note>x</note><key>eternal_popup_delta_time_in_seconds</key><value>60</value></entry>"
                + "<entry><key>first_popup_min_app_starts</key><value>4</value></entry>"
                + "<entry><key>show_review_popup_at_app_start</key><value>true</value></broken>");
        assertEquals(5, config.firstPopupMinGamesPlayed);
        assertEquals(60, config.eternalPopupDeltaTime);
        assertEquals(4, config.firstPopupMinAppStarts);
        // The entry with no value is skipped, so reviewPopupEnabled keeps its default false.
        assertFalse(config.reviewPopupEnabled);
        // The bad closing tag ends parsing, so the last entry never arrives.
        assertFalse("entries after the error are lost", config.showReviewPopupAtAppStart);
        assertTrue(logged("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag."));
        assertTrue(logged("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML."));
        assertTrue(logged("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file."));

        config = configFrom(null);
        assertTrue(logged("FirebaseRemoteConfig", "Could not find the resources of the current context"));
        // With no resources there are no defaults and the count stays 0.
        assertEquals("no defaults", 0, config.firstPopupMinGamesPlayed);
    }

    @Test
    public void buttonClicksAndScreensReachAnalytics() {
        Solitaire app = Launcher.start();
        GameScreen game = Launcher.game(app);
        List<j2_2> events = app.analytics.a.events;
        events.clear();
        Launcher.tap(app, game.menu.handle);
        // Up to 200 frames for the menu to finish opening, then the looper is idled so the queued
        // event is logged.
        for (int i = 0; i < 200 && game.menu.isHidden; i++) Launcher.frames(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The newest event must be the pause screen's screen_view.
        j2_2 screen = events.get(events.size() - 1);
        assertEquals("screen_view", screen.name);
        assertEquals("Pause Screen", screen.params.getString("screen_name"));

        Launcher.tap(app, game.menu.slots[1]);
        // Tapping the settings slot logs a button_click named settings.
        j2_2 click = events.get(events.size() - 1);
        assertEquals("button_click", click.name);
        assertEquals("settings", click.params.getString("button_name"));
    }

}
