/*
 * Reads and writes the consent state kept in the consent_sdk_prefs file: the two status codes,
 * which are always saved together, and the set of keys recorded under written_values. getValues
 * follows each recorded key through StorageKeyResolver to the preferences file and entry that hold
 * its value.
 */
package app.consent;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.e10;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The consent SDK's own preferences: the keys the form wrote (written_values) and the last
 * consent and privacy-options statuses.
 */
public final class ConsentFormPrefs {
    public final Application application;
    public final SharedPreferences sharedPreferences;
    public final Set<String> writtenKeys;

    public ConsentFormPrefs(Application application) {
        this.application = application;
        this.sharedPreferences = application.getSharedPreferences("consent_sdk_prefs", 0);
        // Copied into a new HashSet, so later changes to writtenKeys never touch the set that
        // SharedPreferences returned; a missing written_values entry gives an empty set.
        this.writtenKeys = new HashSet<>(sharedPreferences.getStringSet("written_values", new HashSet<>()));
    }

    /**
     * Current values of the written keys, read from the files they resolve to; keys with no
     * stored value are left out.
     */
    public final Map getValues() {
        Map<String, Object> values = new HashMap<>();
        for (String key : writtenKeys) {
            // Null for an empty key, and that key is skipped.
            e10 entry = StorageKeyResolver.resolve(application, key);
            if (entry == null) {
                continue;
            }
            // entry.r names the file and entry.s the entry in it; for a non-empty key this is the
            // app's default preferences file, under the key's own name.
            Object value = application.getSharedPreferences((String) entry.r, 0).getAll().get((String) entry.s);
            if (value != null) {
                values.put(key, value);
            }
        }
        return values;
    }

    /** 0 unknown, 1 not required, 2 required, 3 obtained. */
    public final int getConsentStatus() {
        // Reads 0 when no status was ever saved.
        return sharedPreferences.getInt("consent_status", 0);
    }

    /** 1 unknown, 2 not required, 3 required. */
    public final int getPrivacyOptionsStatus() {
        return sharedPreferences.getInt("privacy_options_requirement_status", 1);
    }

    public final void saveStatus(int consentStatus, int privacyOptionsStatus) {
        // Both codes go into one edit, and commit writes synchronously, so the pair is stored
        // together when this returns.
        sharedPreferences.edit()
                .putInt("consent_status", consentStatus)
                .putInt("privacy_options_requirement_status", privacyOptionsStatus)
                .commit();
    }
}
