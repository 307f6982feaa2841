/*
 * Holds the form source handed to it at construction in a final field; this is the one value it
 * keeps from its arguments.
 */
package app.consent;

import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.uu;

/**
 * Per-form graph root: keeps the form source lazily, since the form itself depends on this
 * tracker.
 */
public final class ConsentStatusTracker {
    public final uu formSource;

    public ConsentStatusTracker(j10 applicationHolder, Provider executorProvider, Provider configProvider,
            Provider prefsProvider, j10 contextHolder, uu formSource) {
        this.formSource = formSource;
    }
}
