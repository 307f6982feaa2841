/*
 * Provider that creates a new ConsentRequester on every get, drawing the executor, prefs, form
 * store and host from their providers at that moment and passing the request factory itself.
 */
package app.consent;

import com.google.android.gms.internal.ads.j10;

import actions.ActionFactory;
import consent.ConsentRequester;

/**
 * Builds the consent-info requester.
 */
public final class ConsentComponentBuilder implements AppProvider {
    public final j10 applicationHolder;
    public final DoubleCheckProvider executorProvider;
    public final DoubleCheckProvider prefsProvider;
    public final DoubleCheckProvider hostProvider;
    public final FactoryProvider requestFactory;
    public final ActionFactory actionFactory;
    public final DoubleCheckProvider storeProvider;

    public ConsentComponentBuilder(j10 applicationHolder, DoubleCheckProvider executorProvider,
            DoubleCheckProvider prefsProvider, DoubleCheckProvider hostProvider, FactoryProvider requestFactory,
            ActionFactory actionFactory, DoubleCheckProvider storeProvider) {
        this.applicationHolder = applicationHolder;
        this.executorProvider = executorProvider;
        this.prefsProvider = prefsProvider;
        this.hostProvider = hostProvider;
        this.requestFactory = requestFactory;
        this.actionFactory = actionFactory;
        this.storeProvider = storeProvider;
    }

    @Override
    public final ConsentRequester get() {
        // Casts each provided value to the type the requester needs, so a provider holding another
        // type fails here with ClassCastException; requestFactory goes in unresolved, leaving the
        // requester to decide when it is called.
        return new ConsentRequester((SerialExecutor) executorProvider.get(), requestFactory,
                (ConsentFormPrefs) prefsProvider.get(), (FormStore) storeProvider.get(),
                (ConsentFormHost) hostProvider.get());
    }
}
