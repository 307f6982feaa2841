/*
 * Supplies a new ConsentRequestProvider on every get call. The Application comes from the j10
 * holder's s field, and the prefs come from a DoubleCheckProvider. Both sources are stored as
 * Object and cast back in get.
 */
package app.consent;

import android.app.Application;

import com.google.android.gms.internal.ads.j10;

import java.util.concurrent.atomic.AtomicInteger;

public final class FactoryProvider implements AppProvider {
    public final Object applicationSource;
    public final Object settingsSource;

    public FactoryProvider(j10 applicationHolder, DoubleCheckProvider doubleCheckProvider) {
        this.applicationSource = applicationHolder;
        this.settingsSource = doubleCheckProvider;
    }

    @Override // app.consent.AppProvider
    public final ConsentRequestProvider get() {
        Application application = (Application) ((j10) this.applicationSource).s;
        // Whether this instance is shared depends on what the DoubleCheckProvider returns.
        ConsentFormPrefs prefs = (ConsentFormPrefs) ((DoubleCheckProvider) this.settingsSource).get();
        return new ConsentRequestProvider(application, prefs);
    }

    public FactoryProvider() {
        this.applicationSource = new AtomicInteger();
        this.settingsSource = new AtomicInteger();
    }
}
