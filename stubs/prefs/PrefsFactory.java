// Stand-in for UMP's prefs provider: builds the consent SDK's ConsentFormPrefs for the application.
package prefs;

import android.app.Application;

import app.consent.AppProvider;
import app.consent.ConsentFormPrefs;

import com.google.android.gms.internal.ads.j10;

public final class PrefsFactory implements AppProvider {
    public final j10 applicationHolder;

    public PrefsFactory(j10 applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    @Override
    public final ConsentFormPrefs get() {
        return new ConsentFormPrefs((Application) applicationHolder.s);
    }
}
