/*
 * Provider that builds a new ConsentStatusTracker on each get, passing along its holders and
 * providers so that none of them is resolved here.
 */
package app.consent;

import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.ads.uu;

/**
 * Builds the per-form ConsentStatusTracker from its dependencies.
 */
public final class ConsentFormComponentFactory implements AppProvider {
    public final j10 applicationHolder;
    public final DoubleCheckProvider executorProvider;
    public final DoubleCheckProvider configProvider;
    public final DoubleCheckProvider prefsProvider;
    public final j10 contextHolder;
    public final uu formSource;

    public ConsentFormComponentFactory(j10 applicationHolder, DoubleCheckProvider executorProvider,
            DoubleCheckProvider configProvider, DoubleCheckProvider prefsProvider, j10 contextHolder, uu formSource) {
        this.applicationHolder = applicationHolder;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.prefsProvider = prefsProvider;
        this.contextHolder = contextHolder;
        this.formSource = formSource;
    }

    @Override
    public final ConsentStatusTracker get() {
        // Argument order must match the tracker's constructor; ConsentFormHost reads formSource
        // from the result to get its form.
        return new ConsentStatusTracker(applicationHolder, executorProvider, configProvider, prefsProvider,
                contextHolder, formSource);
    }
}
