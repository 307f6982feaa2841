/*
 * Holds the state one storage write works with: the application as its context, a map of editors
 * and a map of collected values, and the fixed set of keys whose values count toward analytics
 * consent. Both maps start empty at construction.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects one editor per preferences file, and the integer values that feed analytics consent.
 */
public final class ConsentStorageWriter {
    /**
     * A membership set of key names, so order does not matter and each name appears once.
     */
    public static final Set<String> analyticsKeys = new HashSet<>(Arrays.asList(
            "IABTCF_gdprApplies",
            "UMP_CoMoAdUserDataPurposeConsentStatus",
            "UMP_CoMoAdPersonalizationPurposeConsentStatus",
            "UMP_CoMoAdStoragePurposeConsentStatus",
            "UMP_CoMoAnalyticsStoragePurposeConsentStatus"));

    public final Context context;
    public final Map editors = new HashMap();
    public final Map analyticsValues = new HashMap();

    public ConsentStorageWriter(Application application) {
        this.context = application;
    }
}
