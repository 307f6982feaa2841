/*
 * Turns a storage key into a file-and-entry pair; null and empty keys both resolve to null.
 */
package app.consent;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.e10;

/**
 * Maps a storage key from the form to a preferences file (r) and entry name (s). Keys live in
 * the app's default preferences file; an empty key resolves to null.
 */
public final class StorageKeyResolver {
    public static e10 resolve(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // For example, package a.b and key k give file a.b_preferences and entry k.
        return new e10(context.getPackageName() + "_preferences", key);
    }
}
