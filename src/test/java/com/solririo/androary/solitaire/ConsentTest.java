/*
 * Robolectric tests that run the consent flow end to end: the game is started through Launcher,
 * the shared local ConsentServer answers its request, and the tests check what lands in the SDK
 * and app shared preferences, in FirebaseAnalytics consent and in MobileAds. Waiting is done by
 * await, which polls while idling the main looper, and by drain, which flushes
 * SharedState.executor and then the main looper. privacyOptions sends the settings link's message
 * and reports which app.consent notice it posted. All tests share Launcher.consentServer, so
 * restore restarts it if a test stopped it and resets the default locale.
 */
package com.solririo.androary.solitaire;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import app.consent.*;
import app.display.Screen;

import app.game.SettingsDialog;
import com.badlogic.gdx.math.Rectangle;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

import consent.ConsentRequester;
import consent.ConsentServer;
import consentapi.ConsentDebugSettings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * ID is the manifest meta-data key the tests overwrite or remove to break the app id; PURPOSES
     * is the app-preferences key whose presence follows the user's choice.
     */
    static final String ID = "com.google.android.gms.ads.APPLICATION_ID", PURPOSES = "IABTCF_PurposeConsents";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, so restore can undo tests that switch to GERMANY
     * or FRANCE.
     */
    final Locale locale = Locale.getDefault();

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        // A request that throws zzg is taken to mean a test stopped the server, so a fresh one
        // replaces it before the next test.
        try {
            ConsentRequester.exchange(Launcher.consentServer.url + "/form", null);
        } catch (zzg stopped) {
            Launcher.consentServer = ConsentServer.start();
        }
    }

    @Test
    public void startUpRequestIsAnsweredAndAdsStart() throws Exception {
        // Counting first makes index sent the request this start produced, even when earlier tests
        // left requests in the list.
        int sent = Launcher.consentServer.requests.size();
        Launcher.start();
        await(MobileAds::isInitialized);
        JSONObject request = Launcher.consentServer.requests.get(sent);
        assertEquals("ca-app-pub-0000000000000000~0000000000", request.getString("app_id"));
        assertEquals(Locale.getDefault().toLanguageTag(), request.getString("language"));
        // The request carries the configuration's screen width in dp inside its screen object.
        assertEquals(app.getResources().getConfiguration().screenWidthDp, request.getJSONObject("screen").getInt("width"));
        // The answer is stored as consent_status 1, and the privacy link stays off.
        assertEquals(1, sdkPrefs().getInt("consent_status", 0));
        assertFalse(SettingsDialog.showPrivacySettings);
    }

    @Test
    public void privacyOptionsShowTheFormAndApplyTheChoice() throws Exception {
        // Under the German locale the start-up answer loads a form and turns the privacy link on,
        // while ads wait for consent.
        Locale.setDefault(Locale.GERMANY);
        Solitaire a = Launcher.start();
        await(() -> SettingsDialog.showPrivacySettings && form(a) != null);
        assertFalse("consent is required first", MobileAds.isInitialized());
        // Kept so a later wait can tell that a new form was loaded after the choice.
        Object shown = form(a);
        Launcher.openSettings(a, Launcher.game(a));
        Rectangle link = Launcher.game(a).settingsDialog.privacySettingsBounds;
        // The link bounds have y growing upward, touch y grows downward, so the centre is flipped
        // against Screen.height: a link at y 100, height 40, on a 480 high screen is touched at
        // 480 - 120 = 360.
        float x = link.x + link.width / 2, y = Screen.height - (link.y + link.height / 2);
        ((backend.BaseActivity) a).view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ((backend.BaseActivity) a).view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // A few frames let the touch be handled and the form dialog appear before a button is
        // pressed.
        Launcher.frames(3);
        // Accepting grants AD_STORAGE, writes the purposes string and records the storage key in
        // written_values.
        choose(AlertDialog.BUTTON_POSITIVE);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        await(() -> analytics.consent.get(ConsentType.AD_STORAGE) == ConsentStatus.GRANTED);
        assertEquals("1111111111", appPrefs().getString(PURPOSES, null));
        assertTrue(sdkPrefs().getStringSet("written_values", null).contains("UMP_CoMoAdStoragePurposeConsentStatus"));
        // After the choice a new form object is loaded, which the next privacyOptions call shows.
        await(() -> form(a) != null && form(a) != shown);
        drain();

        // Null means no notice was posted because the loaded form was shown instead.
        assertNull(privacyOptions(a));
        // Declining denies AD_STORAGE and removes PURPOSES, while IABTCF_gdprApplies stays 1.
        choose(AlertDialog.BUTTON_NEGATIVE);
        await(() -> analytics.consent.get(ConsentType.AD_STORAGE) == ConsentStatus.DENIED);
        assertFalse(appPrefs().contains(PURPOSES));
        assertEquals(1, appPrefs().getInt("IABTCF_gdprApplies", 0));

        // A full teardown and fresh start: with a choice stored, ads start and the status reads 3.
        Launcher.controller.pause().stop().destroy();
        Launcher.start();
        await(MobileAds::isInitialized);
        assertEquals("a choice was made", 3, sdkPrefs().getInt("consent_status", 0));
    }

    @Test
    public void privacyOptionsPostNoticesWhenNoFormCanBeShown() throws Exception {
        Solitaire a = Launcher.start();
        // With the default locale a form loads, yet the privacy link posts
        // PrivacyOptionsNotRequiredTask.
        await(() -> BaseComponent.get(a).getConsentLauncher().formManager.privacyForm.get() != null);
        assertEquals(PrivacyOptionsNotRequiredTask.class, privacyOptions(a));

        Launcher.controller.pause().stop().destroy();
        // Under France a form loads; it is shown even with the server stopped, the held reference
        // then clears, and a second request while nothing can load posts
        // PrivacyOptionsLoadingTask.
        Locale.setDefault(Locale.FRANCE);
        Solitaire b = Launcher.start();
        await(() -> form(b) != null);
        Launcher.consentServer.stop();
        assertNull(privacyOptions(b));
        await(() -> form(b) == null);
        assertEquals(PrivacyOptionsLoadingTask.class, privacyOptions(b));
    }

    @Test
    public void errorAnswerOrUnreachableServerLeaveConsentUnknownUntilARetryWorks() throws Exception {
        ConsentServer server = Launcher.consentServer;
        int sent = server.requests.size();
        // Manifest meta-data is edited in place, so the app reads the changed id on its next
        // start.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString(ID, "not-an-id");
        Solitaire a = Launcher.start();
        drain();
        // The invalid id still reaches the server, whose error answer leaves consent unknown.
        assertEquals("the error answer", sent + 1, server.requests.size());
        assertUnknown(a);

        // A valid id with the server stopped: the request cannot get through, again leaving
        // consent unknown.
        meta.putString(ID, "ca-app-pub-1~2");
        server.stop();
        Launcher.controller.pause().stop().destroy();
        Solitaire b = Launcher.start();
        drain();
        assertUnknown(b);

        Launcher.consentServer = ConsentServer.start();
        // Points requests at the new server; the request count below checks that the retry arrived
        // there.
        System.setProperty("consent.server", Launcher.consentServer.url);
        // Two messages 52 are sent, this one and the one inside privacyOptions, which posts
        // NoValidResponseTask; only one request reaches the server.
        b.handler.sendEmptyMessage(52);
        assertEquals(NoValidResponseTask.class, privacyOptions(b));
        drain();
        assertEquals("one retry", 1, Launcher.consentServer.requests.size());
        assertEquals(1, sdkPrefs().getInt("consent_status", 0));
        // The retry flag is cleared once the answer has been handled.
        assertFalse(BaseComponent.get(b).getConsentLauncher().isRetryRequestInProgress());
    }

    @Test
    public void requestCarriesAppIdDebugSettingsAndStoredValues() throws Exception {
        // Built but not created; it only serves as the activity argument to the provider.
        Solitaire a = Robolectric.buildActivity(Solitaire.class).get();
        ConsentFormPrefs prefs = new ConsentFormPrefs(app);
        // Values written through the storage handler come back in the request's storedValues.
        storage(prefs).handleAction("write", new JSONObject().put("IABTCF_gdprApplies", 1));
        ConsentRequestProvider provider = new ConsentRequestProvider(app, prefs);
        ConsentConfig request = provider.createRequest(a, new at(19));
        assertEquals("ca-app-pub-0000000000000000~0000000000", request.appId);
        assertTrue(request.debugModes.isEmpty());
        assertEquals(1, request.storedValues.get("IABTCF_gdprApplies"));
        // Model and SDK version are compared as one concatenated string.
        assertEquals(Build.MODEL + Build.VERSION.SDK_INT, request.deviceInfo.model + request.deviceInfo.sdkVersion);
        // Debug settings built with true yield exactly the PREVIEWING_DEBUG_MESSAGES mode.
        ConsentDebugSettings debug = new ConsentDebugSettings(true, new ConsentDebugSettings.DebugSettingsBuilder(app));
        assertEquals(Arrays.asList(FormDebugMode.PREVIEWING_DEBUG_MESSAGES),
                ConsentRequestBuilder.buildRequestParams(new ConsentRequestBuilder(provider, a, debug, new at(19))).debugModes);

        // Without the app id meta-data createRequest throws a zzg whose code is 3; the cast also
        // fails the test for any other exception type.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove(ID);
        try {
            provider.createRequest(a, new at(19));
            fail();
        } catch (Exception e) {
            assertEquals(3, ((zzg) e).code);
        }
    }

    @Test
    public void storageHandlerWritesClearsAndUpdatesFirebase() throws Exception {
        ConsentFormPrefs prefs = new ConsentFormPrefs(app);
        ConsentStorageHandler handler = storage(prefs);
        // Write returns true and stores the int, long, double, boolean and string entries; the
        // nested object N and the empty key are skipped, as written_values holds only five keys.
        assertTrue(handler.handleAction("write", new JSONObject("{\"I\":1,\"L\":5000000000,\"D\":0.5,\"B\":true,\"S\":\"s\",\"N\":{},\"\":1}")));
        assertEquals(new HashSet<>(Arrays.asList("I", "L", "D", "B", "S")), sdkPrefs().getStringSet("written_values", null));
        // 5000000000 is above the int range, so it is stored and read as a long; 0.5 is read back
        // as a float.
        assertEquals(5000000000L, appPrefs().getLong("L", 0));
        assertEquals(0.5f, appPrefs().getFloat("D", 0), 0);
        // Clearing with a key list removes S and B, and the repeated and empty keys cause no
        // failure; a clear without keys leaves I, L and D in place.
        assertTrue(handler.handleAction("clear", new JSONObject("{\"keys\":[\"S\",\"\",\"B\",\"S\"]}")));
        assertTrue(handler.handleAction("clear", new JSONObject()));
        assertEquals(new HashSet<>(Arrays.asList("I", "L", "D")), appPrefs().getAll().keySet());
        // An unknown action returns false.
        assertFalse(handler.handleAction("open", new JSONObject()));

        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("google_analytics_default_allow_ad_user_data", "eu_consent_policy");
        meta.putBoolean("google_analytics_default_allow_ad_personalization_signals", true);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        // Earlier consent is wiped so that only this test's writes are seen.
        analytics.consent.clear();
        // A status written without IABTCF_gdprApplies passes nothing to Firebase.
        handler.handleAction("write", new JSONObject().put("UMP_CoMoAdStoragePurposeConsentStatus", 2));
        assertTrue("one value alone is not passed on", analytics.consent.isEmpty());
        handler.handleAction("write", new JSONObject().put("IABTCF_gdprApplies", 1)
                .put("UMP_CoMoAdStoragePurposeConsentStatus", 1).put("UMP_CoMoAnalyticsStoragePurposeConsentStatus", -1)
                .put("UMP_CoMoAdUserDataPurposeConsentStatus", 5).put("UMP_CoMoAdPersonalizationPurposeConsentStatus", 5));
        // Status 1 gives GRANTED, the analytics entry written as -1 is left out, and the two
        // entries written as 5 come out as DENIED and GRANTED.
        assertEquals("{AD_STORAGE=GRANTED, AD_USER_DATA=DENIED, AD_PERSONALIZATION=GRANTED}", analytics.consent.toString());
    }

    /**
     * Builds a handler whose analytics bridge runs over a fresh ConsentState on the shared consent
     * executor.
     */
    ConsentStorageHandler storage(ConsentFormPrefs prefs) {
        return new ConsentStorageHandler(app, prefs, new ConsentAnalyticsBridge(app, new ConsentState(app)), SharedState.executor);
    }

    /**
     * The SDK's own preferences file, where consent_status and written_values are kept.
     */
    SharedPreferences sdkPrefs() {
        return app.getSharedPreferences("consent_sdk_prefs", 0);
    }

    /**
     * The app's default preferences file, where written values such as the IABTCF keys land.
     */
    SharedPreferences appPrefs() {
        return app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
    }

    /**
     * The form the consent host currently holds, or null when none is loaded or it was just shown.
     */
    static Object form(Solitaire a) {
        return BaseComponent.get(a).getConsentHost().formReference.get();
    }

    /**
     * The state left when no valid answer arrived: status 0, no ad requests, privacy options
     * status 1, and neither ads nor the privacy link.
     */
    void assertUnknown(Solitaire a) {
        ConsentFormLauncher launcher = BaseComponent.get(a).getConsentLauncher();
        assertEquals(0, sdkPrefs().getInt("consent_status", 0));
        assertFalse(launcher.canRequestAds());
        assertEquals(1, launcher.getPrivacyOptionsStatus());
        assertFalse(MobileAds.isInitialized() || SettingsDialog.showPrivacySettings);
    }

    /**
     * Presses a button on the latest dialog and idles the looper so its callbacks run before the
     * caller checks results.
     */
    static void choose(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends message 52 as the settings dialog's Privacy Settings link does; returns the notice it posts, or null. */
    static Class<?> privacyOptions(Solitaire a) {
        // The message is run task by task, so what it posts is still queued and can be inspected
        // before it runs.
        a.handler.sendEmptyMessage(52);
        while (a.handler.hasMessages(52)) shadowOf(Looper.getMainLooper()).runOneTask();
        Class<?> notice = null;
        // Walks the main looper's message list by reflection, keeping the last callback whose
        // class lies in app.consent.
        for (Message m = getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getPackage().getName().equals("app.consent")) notice = m.getCallback().getClass();
        }
        // The posted notices are run afterwards, so their effects still happen.
        shadowOf(Looper.getMainLooper()).idle();
        return notice;
    }

    /** Waits until the consent executor has run what was queued, then runs what it posted. */
    static void drain() throws InterruptedException {
        // The latch task is queued behind whatever the executor already holds; the test fails if
        // it is not reached within 20 seconds.
        CountDownLatch done = new CountDownLatch(1);
        SharedState.executor.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 2000 polls 10 ms apart, about 20 seconds, idling the main looper each time; the
        // final assert fails if the condition never held.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
