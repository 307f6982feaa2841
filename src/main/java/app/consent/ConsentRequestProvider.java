/*
 * Holds the Application and consent prefs and turns an activity plus params into a ConsentConfig.
 * createRequest decides whether debug mode is on, then hands everything to
 * ConsentRequestBuilder.buildRequestParams.
 */
package app.consent;

import android.app.Application;

import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.internal.ads.at;

import consentapi.ConsentDebugSettings;

public final class ConsentRequestProvider {
    public final Application application;
    public final ConsentFormPrefs prefs;

    public ConsentRequestProvider(Application application, ConsentFormPrefs consentFormPrefs) {
        this.application = application;
        this.prefs = consentFormPrefs;
    }

    public final ConsentConfig createRequest(Solitaire activity, at params) {
        // Throws NullPointerException early when params is null.
        params.getClass();
        ConsentDebugSettings.DebugSettingsBuilder builder = new ConsentDebugSettings.DebugSettingsBuilder(this.application);
        boolean debugEnabled = false;
        if (DebugChecker.isEnabled()) {
            debugEnabled = true;
        } else {
            // Runs only when DebugChecker is off. Debug also turns on when the hashed device ID
            // appears in the builder's test device IDs.
            String hashedId = DeviceIdHasher.hash(builder.deviceId);
            if (builder.testDeviceIds.contains(hashedId)) {
                debugEnabled = true;
            }
        }
        return ConsentRequestBuilder.buildRequestParams(new ConsentRequestBuilder(this, activity, new ConsentDebugSettings(debugEnabled, builder), params));
    }
}
