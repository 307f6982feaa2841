// Stand-in for UMP's form action-handler factory: keeps the providers the handlers come from.
package actions;

import app.consent.ConsentStorageHandlerProvider;
import app.consent.DoubleCheckProvider;

public final class ActionFactory {
    public final DoubleCheckProvider storeProvider;
    public final ConsentStorageHandlerProvider storageHandlerProvider;
    public final DoubleCheckProvider prefsProvider;

    public ActionFactory(DoubleCheckProvider storeProvider, ConsentStorageHandlerProvider storageHandlerProvider,
            DoubleCheckProvider prefsProvider) {
        this.storeProvider = storeProvider;
        this.storageHandlerProvider = storageHandlerProvider;
        this.prefsProvider = prefsProvider;
    }
}
