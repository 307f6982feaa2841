package app.consent;

import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.uu;

/**
 * Per-form graph root: keeps the form source lazily, since the form itself depends on this
 * tracker.
 */
public final class ConsentStatusTracker {
    public final j10 applicationHolder;
    public final Provider executorProvider;
    public final Provider configProvider;
    public final Provider prefsProvider;
    public final j10 contextHolder;
    public final uu formSource;

    public ConsentStatusTracker(j10 applicationHolder, Provider executorProvider, Provider configProvider,
            Provider prefsProvider, j10 contextHolder, uu formSource) {
        this.applicationHolder = applicationHolder;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.contextHolder = contextHolder;
        this.formSource = formSource;
    }
}
