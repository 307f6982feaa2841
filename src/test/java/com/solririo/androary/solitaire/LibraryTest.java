/*
 * Exercises library code under Robolectric in the way its callers use it: AppInitializer
 * discovering and running initializers named in provider meta-data, the Custom Tabs client and
 * session against a fake browser service, a typed Parcel round trip, a tagged logger, and the two
 * keyboard watchers. The initializers record each create() call in a shared static list, which
 * each test clears before it starts. The Custom Tabs tests register a fake browser with
 * Robolectric's package manager and binder shadows, then check what flows both ways through the
 * session. Callback delivery is asserted before and after idling the main looper.
 */
package com.solririo.androary.solitaire;

import aidl.TabsCallback;
import aidl.TabsService;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.startup.StartupException;

import app.keyboard.InsetsWatcher;
import app.keyboard.KeyboardPopup;
import app.log.TaggedLogger;
import app.parcel.TripleStringParcelable;
import app.startup.AppInitializer;
import app.startup.Initializer;

import customtabs.ClientSession;
import customtabs.CustomTabsClient;
import customtabs.CustomTabsServiceConnection;
import customtabs.GameBridge;
import customtabs.CustomTabsCallback;

import input.KeyboardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The library parts, called as their callers call them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The list is static because AppInitializer creates First and Second on its own; each test
     * clears it, and order is never relied on.
     */
    static final List<String> created = new ArrayList<>();

    public static final class First implements Initializer<String> {
        public String create(Context context) {
            created.add("first");
            return "one";
        }

        /**
         * Declaring no dependencies lets discovery create each initializer on its own.
         */
        public void configureDependencies() {
        }
    }

    /**
     * Returns null so the test shows that a null result still counts as created.
     */
    public static final class Second implements Initializer<Object> {
        public Object create(Context context) {
            created.add("second");
            return null;
        }

        public void configureDependencies() {
        }
    }

    /** The provider's meta-data: each class name under the androidx_startup value. */
    static Bundle metaData(Context context, String... classNames) {
        Bundle bundle = new Bundle();
        for (String name : classNames) {
            bundle.putString(name, context.getString(R.string.androidx_startup));
        }
        return bundle;
    }

    @Test
    public void startupRunsEachNamedInitializerOnce() {
        Application app = RuntimeEnvironment.getApplication();
        created.clear();
        AppInitializer initializer = new AppInitializer(app);
        // String is listed with the right value but is not an Initializer; the test expects
        // discovery to pass it over without error or creation.
        Bundle bundle = metaData(app, First.class.getName(), Second.class.getName(), String.class.getName());
        // An entry with any other value is not an initializer entry, so this test class is never
        // instantiated.
        bundle.putString(LibraryTest.class.getName(), "another value");
        initializer.discoverInitializers(bundle);
        // A second discovery on the same bundle must not create anything again, so each name
        // appears only once in created.
        initializer.discoverInitializers(bundle);
        // Bundle key order is not fixed, so the list is sorted into natural order before it is
        // compared.
        created.sort(null);
        assertEquals(List.of("first", "second"), created);
        // The value returned by create() is kept under the initializer's class.
        assertEquals("one", initializer.initializedComponents.get(First.class));
    }

    @Test
    public void startupStopsOnACycleAndOnAnUnknownClass() {
        Application app = RuntimeEnvironment.getApplication();
        created.clear();
        AppInitializer initializer = new AppInitializer(app);
        try {
            // The set holds the classes currently being initialized; passing one that already
            // contains First makes initializing First look like a cycle.
            initializer.doInitialize(First.class, new HashSet<>(Set.of(First.class)));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().endsWith("Cycle detected."));
        }
        try {
            // The unknown class name surfaces as a StartupException whose cause is the
            // ClassNotFoundException.
            initializer.discoverInitializers(metaData(app, "org.example.Missing", First.class.getName()));
            fail();
        } catch (StartupException expected) {
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
        // Neither the cycle nor the failed discovery ever ran First.create.
        assertTrue(created.isEmpty());
    }

    /** A browser's Custom Tabs service: keeps the session and the messages posted to it. */
    static final class Browser extends TabsService.Stub {
        boolean accept = true;
        boolean broken;
        TabsCallback session;
        final List<String> posted = new ArrayList<>();

        public boolean newSession(TabsCallback callback) throws RemoteException {
            check();
            session = callback;
            return accept;
        }

        public int postMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException {
            check();
            posted.add(message);
            return 0;
        }

        void check() throws RemoteException {
            if (broken) {
                throw new RemoteException();
            }
        }
    }

    /**
     * Records each callback as one string in arrival order; onNavigationEvent reads key "k" from
     * its extras.
     */
    static final class Card implements CustomTabsCallback {
        final List<String> calls = new ArrayList<>();

        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            calls.add("navigation " + navigationEvent + " " + extras.getString("k"));
        }

        public void extraCallback(Bundle args, String callbackName) {
            calls.add("extra " + callbackName);
        }

        public void onPostMessage(Bundle extras, String message) {
            calls.add("message " + message);
        }

        public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
            calls.add("relation " + relation + " " + requestedOrigin + " " + result);
        }

        public void onActivityResized(int height, int width, Bundle extras) {
            calls.add("resized " + height + "x" + width);
        }
    }

    /**
     * This action is used both to register the fake service's intent filter and to bind to it.
     */
    static final String TABS = "android.support.customtabs.action.CustomTabsService";

    @Test
    public void customTabsSessionPostsToTheBrowserAndGetsItsCallbacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browserActivity = new ComponentName("org.example.browser", "org.example.browser.Main");
        // An activity that views http URLs makes the package a browser, but without a service for
        // TABS it is not picked.
        packages.addActivityIfNotPresent(browserActivity);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        packages.addIntentFilterForActivity(browserActivity, view);
        assertNull("a browser without Custom Tabs", CustomTabsClient.findPackageNameToUse(app));
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        // Once a service in the same package answers TABS, that package becomes the one to use.
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter(TABS));
        String browserPackage = CustomTabsClient.findPackageNameToUse(app);
        assertEquals("org.example.browser", browserPackage);

        Browser browser = new Browser();
        // Binding to the tabs component now hands the Browser stub back as the binder.
        shadowOf(app).setComponentNameAndServiceForBindService(tabs, browser);
        List<ClientSession> clients = new ArrayList<>();
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            public void onConnected(ClientSession client) {
                clients.add(client);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        connection.applicationContext = app;
        assertTrue(app.bindService(new Intent(TABS).setPackage(browserPackage), connection, Context.BIND_AUTO_CREATE));
        // The service connection is delivered through the main looper, so idling runs it;
        // onConnected then receives a ClientSession wrapping the Browser.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(browser, clients.get(0).service);

        Card card = new Card();
        // newSession passes a callback to Browser.newSession, which stores it in browser.session;
        // sendToService then reaches Browser.postMessage.
        GameBridge session = clients.get(0).newSession(card);
        session.sendToService("hello");
        assertEquals(List.of("hello"), browser.posted);

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        browser.session.onNavigationEvent(5, extras);
        browser.session.extraCallback("name", extras);
        // Card has no method for onMessageChannelReady, so the expected list holds five entries
        // and none for this call.
        browser.session.onMessageChannelReady(extras);
        browser.session.onPostMessage("reply", extras);
        browser.session.onRelationshipValidationResult(1, Uri.parse("https://example.org"), true, extras);
        browser.session.onActivityResized(300, 400, extras);
        // The calls are posted to a handler rather than run inline; after idling they arrive in
        // the order they were made.
        assertTrue("the callbacks wait for the handler", card.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("navigation 5 v", "extra name", "message reply", "relation 1 https://example.org true",
                "resized 300x400"), card.calls);
    }

    @Test
    public void customTabsWithoutBrowserDeclinedOrBrokenService() {
        Application app = RuntimeEnvironment.getApplication();
        // Each Robolectric test starts with a fresh package manager, so no browser is registered
        // here.
        assertNull(CustomTabsClient.findPackageNameToUse(app));
        Browser browser = new Browser();
        // The session client is built directly around the stub, without any binding.
        ClientSession client = new ClientSession(browser, new ComponentName("org.example.browser", "Tabs"));
        browser.accept = false;
        assertNull("declined", client.newSession(new Card()));
        browser.accept = true;
        GameBridge session = client.newSession(new Card());
        browser.broken = true;
        // A broken service makes sendToService fail quietly; the test expects no exception and
        // nothing posted.
        session.sendToService("lost");
        assertTrue(browser.posted.isEmpty());
        // newSession returns null when the service throws, just as when it declines.
        assertNull("RemoteException", client.newSession(new Card()));
    }

    @Test
    public void parcelableReadsBackWhatItWrote() {
        // The null middle value checks that a null string survives the round trip.
        TripleStringParcelable[] written = {new TripleStringParcelable("a", null, "c"), new TripleStringParcelable("d", "e", "f")};
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedArray(written, 0);
        // The read position must go back to 0 before reading, since writing leaves it at the end.
        parcel.setDataPosition(0);
        TripleStringParcelable[] read = parcel.createTypedArray(TripleStringParcelable.CREATOR);
        parcel.recycle();
        assertEquals(2, read.length);
        assertNull(read[0].secondValue);
        assertEquals("a c d e f", read[0].firstValue + " " + read[0].thirdValue + " " + read[1].firstValue + " "
                + read[1].secondValue + " " + read[1].thirdValue);
    }

    @Test
    public void loggerLogsUnderItsTagWhenLoggable() {
        // Only this tag is made loggable at DEBUG; QuietTest is not, and the test expects its
        // message to be dropped.
        ShadowLog.setLoggable("SignInTest", Log.DEBUG);
        new TaggedLogger("SignInTest", "a", "b").debug("silentSignIn() %d", 1);
        new TaggedLogger("QuietTest").debug("dropped");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SignInTest");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        // The prefix arguments are joined as "[a,b] " ahead of the formatted message, so "%d" with
        // 1 gives "silentSignIn() 1".
        assertEquals("[a,b] silentSignIn() 1", logs.get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("QuietTest").isEmpty());
    }

    @Test
    public void keyboardWatchersReportTheKeyboardUntilClosed() {
        // The watchers need a real activity window and content view, so the full app is launched.
        Solitaire activity = Launcher.start();
        int orientation = activity.getResources().getConfiguration().orientation;
        List<String> changes = new ArrayList<>();
        // The callback records the keyboard height, left and right insets, and orientation as one
        // string.
        KeyboardCallback callback = (height, left, right, o) -> changes.add(height + " " + left + " " + right + " " + o);

        InsetsWatcher watcher = new InsetsWatcher(activity);
        watcher.setCallback(callback);
        watcher.start();
        View content = activity.findViewById(android.R.id.content);
        // An IME bottom inset of 500 with navigation bars 30 on the left and 40 on the right is
        // reported as "500 30 40" plus the orientation.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 500)).setVisible(WindowInsets.Type.ime(), true)
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(30, 0, 40, 0)).build());
        // Empty insets report the keyboard gone as "0 0 0"; the third dispatch, after close(),
        // must add nothing.
        content.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        watcher.close();
        content.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertEquals(List.of("500 30 40 " + orientation, "0 0 0 " + orientation), changes);

        // Robolectric gives every window the whole display as visible frame: the popup sees no keyboard.
        changes.clear();
        KeyboardPopup popup = new KeyboardPopup(activity);
        popup.setCallback(callback);
        popup.start();
        // The popup is shown on a later frame, so two frames are run before checking it.
        Launcher.frames(2);
        assertTrue(popup.isShowing());
        assertEquals("0 0 0 " + orientation, changes.get(0));
        popup.close();
        changes.clear();
        // A layout pass after close() would reach a listener still attached; the test expects no
        // report and a hidden popup.
        popup.layout.requestLayout();
        Launcher.frames(2);
        assertTrue(!popup.isShowing() && changes.isEmpty());
    }
}
