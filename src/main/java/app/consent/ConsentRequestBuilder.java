/*
 * Assembles the ConsentConfig request for the consent SDK. buildRequestParams reads the
 * application context and stored prefs from the provider, the debug flag from the debug settings,
 * and cutout geometry from the activity window. It fills in the app ID, debug modes, locale,
 * device, screen and app details. Every throwable, including the checked zzg raised for a missing
 * app ID, is rethrown unwrapped through sneakyThrow.
 */
package app.consent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.u80;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.play_billing.a4_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import consentapi.ConsentDebugSettings;

public final class ConsentRequestBuilder {
    public final Solitaire activity;
    /**
     * Only checked for null here; none of its values are read.
     */
    public final at params;
    public final ConsentDebugSettings debugSettings;
    public final ConsentRequestProvider provider;

    public ConsentRequestBuilder(ConsentRequestProvider consentRequestProvider, Solitaire activity, ConsentDebugSettings debugSettings, at params) {
        this.provider = consentRequestProvider;
        this.activity = activity;
        this.debugSettings = debugSettings;
        this.params = params;
    }

    /**
     * The config starts with empty stored values and debug modes, so these are never null even if
     * a later step is skipped.
     */
    public static ConsentConfig buildRequestParams(ConsentRequestBuilder consentRequestBuilder) {
        try {
            String applicationId;
            final ConsentConfig consentConfig = new ConsentConfig();
            consentConfig.storedValues = Collections.emptyMap();
            consentConfig.debugModes = Collections.emptyList();
            at params = consentRequestBuilder.params;
            ConsentRequestProvider consentRequestProvider = consentRequestBuilder.provider;
            Context context = consentRequestProvider.application;
            // getClass throws NullPointerException when params is null, which makes the method
            // fail fast.
            params.getClass();
            if (!TextUtils.isEmpty(null)) {
                applicationId = null;
            } else {
                // The application ID is read from manifest meta-data. A missing package or missing
                // meta-data leaves it null.
                BaseBundle metaData = null;
                try {
                    // Without GET_META_DATA, metaData is null.
                    metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (metaData != null) {
                    applicationId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                } else {
                    applicationId = null;
                }
                // A null or empty ID throws zzg with code 3. The catch at the end rethrows it to
                // the caller as is.
                if (TextUtils.isEmpty(applicationId)) {
                    throw new zzg(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
                }
            }
            consentConfig.appId = applicationId;
            List items;
            // Debug mode adds exactly one entry, PREVIEWING_DEBUG_MESSAGES, and otherwise the list
            // stays empty.
            if (!consentRequestBuilder.debugSettings.debugEnabled) {
                items = Collections.emptyList();
            } else {
                ArrayList debugModes = new ArrayList();
                debugModes.add(FormDebugMode.PREVIEWING_DEBUG_MESSAGES);
                items = debugModes;
            }
            consentConfig.debugModes = items;
            consentConfig.storedValues = consentRequestProvider.prefs.getValues();
            params.getClass();
            // Always sent as false; nothing in params changes it.
            consentConfig.underAge = false;
            // A BCP 47 tag such as "en-US".
            consentConfig.languageTag = Locale.getDefault().toLanguageTag();
            DeviceInfo deviceInfo = new DeviceInfo();
            // osType is assigned 1 and then 2, so the value sent is 2.
            deviceInfo.osType = 1;
            deviceInfo.sdkVersion = Build.VERSION.SDK_INT;
            deviceInfo.model = Build.MODEL;
            deviceInfo.osType = 2;
            consentConfig.deviceInfo = deviceInfo;
            Configuration configuration = context.getResources().getConfiguration();
            context.getResources().getConfiguration();
            // The screen's width and height in dp, its density and a cutout list (empty by
            // default) are stored into screenInfo.
            final u80 screenInfo = new u80();
            screenInfo.d = Collections.emptyList();
            screenInfo.a = configuration.screenWidthDp;
            screenInfo.b = configuration.screenHeightDp;
            screenInfo.c = context.getResources().getDisplayMetrics().density;
            // DisplayCutout exists only from API 28. A null window, decor view, insets or cutout
            // leaves the cutout list empty.
            if (Build.VERSION.SDK_INT >= 28) {
                Window window = consentRequestBuilder.activity.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
                DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    displayCutout.getSafeInsetBottom();
                    ArrayList cutoutRects = new ArrayList();
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        // Null rectangles are skipped, so the list can be shorter than
                        // getBoundingRects.
                        if (rect != null) {
                            CutoutRect cutoutRect = new CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            cutoutRects.add(cutoutRect);
                        }
                    }
                    screenInfo.d = cutoutRects;
                }
            }
            consentConfig.screenInfo = screenInfo;
            // If the package cannot be found, packageInfo stays null and appInfo.version is left
            // unset.
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            AppInfo appInfo = new AppInfo();
            appInfo.packageName = context.getPackageName();
            CharSequence applicationLabel = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            appInfo.appName = applicationLabel != null ? applicationLabel.toString() : null;
            if (packageInfo != null) {
                // API 28+ uses the long version code, and older levels use the int versionCode.
                // For example, versionCode 42 gives "42".
                appInfo.version = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            }
            consentConfig.appInfo = appInfo;
            consentConfig.metadata = new a4_2(2);
            return consentConfig;
        } catch (Throwable thrown) {
            throw ConsentRequestBuilder.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Lets the checked consent SDK error escape without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable escapes
        // without wrapping. The method never returns normally.
        throw (T) thrown;
    }
}
