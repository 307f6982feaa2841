/*
 * Builds a new ConsentFormLauncher on every get from the prefs provider and the requester
 * provider. The launcher's FormStore is taken from that same requester, so both work on one store.
 */
package app.consent;

import consent.ConsentRequester;

/**
 * Builds the consent launcher (consent information) from the prefs and the requester.
 */
public final class ConsentFormLauncherProvider implements AppProvider {
    public final DoubleCheckProvider prefsProvider;
    public final ConsentComponentBuilder requesterProvider;
    public final DoubleCheckProvider hostProvider;

    public ConsentFormLauncherProvider(DoubleCheckProvider prefsProvider, ConsentComponentBuilder requesterProvider,
            DoubleCheckProvider hostProvider) {
        this.prefsProvider = prefsProvider;
        this.requesterProvider = requesterProvider;
        this.hostProvider = hostProvider;
    }

    @Override
    public final ConsentFormLauncher get() {
        // The requester is fetched once and used twice, so the store passed in is the one this
        // requester owns.
        ConsentRequester requester = requesterProvider.get();
        return new ConsentFormLauncher((ConsentFormPrefs) prefsProvider.get(), requester, requester.store);
    }
}
