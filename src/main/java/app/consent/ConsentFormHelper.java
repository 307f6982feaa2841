/*
 * Groups static consent and measurement helpers with a small instance type whose behavior depends
 * on an int kind. Three shared instances cover kinds 1, 2 and 3. As a ConsentFormCallback,
 * fetchData picks a data source by kind. As a ConsentInfoListener, it logs form load failures.
 * initSessionRepository lazily caches a SessionRepository from the app registry and initializes it
 * when enabled. getGoogleAppId and lookupMappedValue are plain lookups that return null when
 * nothing matches.
 */
package app.consent;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.je;
import com.google.android.gms.internal.measurement.ke;
import com.google.android.gms.internal.measurement.qb;
import com.google.android.gms.internal.measurement.sb;
import com.google.android.gms.internal.measurement.ub;


import appcore.AppRegistry;
import common.Preconditions;
import consentapi.ConsentInfoListener;
import consentapi.FormError;
import measurement.ApplicationIdProvider;
import measurement.ConsentFormCallback;
import runtime.Intrinsics;
import sessions.SessionRepository;
import sessions.SessionRepositoryProvider;

public final class ConsentFormHelper implements ConsentInfoListener, ConsentFormCallback {
    /**
     * Selects the branch in fetchData: 1 and 2 have their own cases, and every other value falls
     * to the default.
     */
    public final int kind;
    public static final ConsentFormHelper platformSource = new ConsentFormHelper(1);
    public static final ConsentFormHelper cacheSource = new ConsentFormHelper(2);
    /**
     * Kind 3 has no case of its own, so this instance takes the default branch of fetchData.
     */
    public static final ConsentFormHelper defaultSource = new ConsentFormHelper(3);
    /**
     * Filled on the first successful lookup in initSessionRepository and reused afterwards;
     * nothing here clears it.
     */
    public static SessionRepository sharedSessionRepository;

    public ConsentFormHelper(int i) {
        this.kind = i;
    }

    /**
     * Fetches the repository from the registry only while the cache is empty, then calls
     * initialize only if isEnabled is true. Any Exception thrown on the way, including the
     * uninitialized checks, is swallowed, so callers never learn whether initialization happened.
     */
    public static final void initSessionRepository() {
        try {
            if (sharedSessionRepository == null) {
                AppRegistry container = AppRegistry.getInstance();
                container.checkNotDeleted();
                SessionRepository repository = ((SessionRepositoryProvider) container.components.get(SessionRepositoryProvider.class)).getRepository();
                Intrinsics.checkNotNull("<set-?>", repository);
                sharedSessionRepository = repository;
            }
            if (sharedSessionRepository == null) {
                Intrinsics.throwUninitialized("sharedSessionRepository");
                throw null;
            }
            // A disabled repository stays cached but is not initialized, and a later call checks
            // isEnabled again.
            if (!sharedSessionRepository.isEnabled()) {
                return;
            }
            SessionRepository sessionRepository = sharedSessionRepository;
            if (sessionRepository != null) {
                sessionRepository.initialize();
            } else {
                Intrinsics.throwUninitialized("sharedSessionRepository");
                throw null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * A null or empty package name falls back to the one ApplicationIdProvider resolves. The
     * method returns null when no "google_app_id" string resource exists, which getIdentifier
     * reports as 0, or when reading it throws NotFoundException.
     */
    public static String getGoogleAppId(Context context, String str) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            str = ApplicationIdProvider.resolve(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", str);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * Treats the two arrays as parallel key and value columns, scanning only up to the shorter
     * length, and returns the first match. A null key matches a null entry. For example, "b" with
     * keys {"a","b","c"} and values {"1","2"} gives "2", while "c" gives null because index 2 is
     * past the limit of 2.
     */
    public static String lookupMappedValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if ((str == null && str2 == null) || (str != null && str.equals(str2))) {
                return strArr2[i];
            }
        }
        return null;
    }

    @Override // measurement.ConsentFormCallback
    public Object fetchData() {
        switch (this.kind) {
            case 1:
                return ((sb) qb.s.r.r).a();
            case 2:
                return ub.s.get().Z();
            default:
                return ((ke) je.s.r.r).a();
        }
    }

    @Override // consentapi.ConsentInfoListener
    public void onFormLoadFailed(FormError formError) {
        // String.valueOf turns a null message into the text "null" rather than failing in concat.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=".concat(String.valueOf(formError.message)));
    }
}
