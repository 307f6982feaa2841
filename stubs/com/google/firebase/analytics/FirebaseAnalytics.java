// Stand-in for FirebaseAnalytics: records events, screens and consent locally; sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.v2_2;

import java.util.EnumMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final v2_2 a = new v2_2();
    public final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private FirebaseAnalytics() { }

    /**
     * The context is ignored here, while the real getInstance uses it to reach the application's
     * measurement service.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Recorded as a screen_view event. */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName());
        a.c(new j2_2(a, null, "screen_view", params, false));
    }

    public void setConsent(Map<ConsentType, ConsentStatus> settings) {
        synchronized (consent) {
            consent.putAll(settings);
        }
    }
}
