// Stand-in for UMP's consent-info requester. No consent server here: the answer follows from the request by a plain rule.
package consent;

import java.util.List;

import app.consent.ConsentConfig;
import app.consent.ConsentFormHost;
import app.consent.ConsentFormPrefs;
import app.consent.FactoryProvider;
import app.consent.FormDebugMode;
import app.consent.FormStore;
import app.consent.SerialExecutor;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.cf0;
import com.solririo.androary.solitaire.Solitaire;

public final class ConsentRequester {
    public final SerialExecutor executor;
    public final FactoryProvider requestFactory;
    public final ConsentFormPrefs prefs;
    public final FormStore store;
    public final ConsentFormHost host;

    public ConsentRequester(SerialExecutor executor, FactoryProvider requestFactory, ConsentFormPrefs prefs,
            FormStore store, ConsentFormHost host) {
        this.executor = executor;
        this.requestFactory = requestFactory;
        this.prefs = prefs;
        this.store = store;
        this.host = host;
    }

    /**
     * Builds the request (which fails with code 3 without a manifest application ID) and answers
     * it: consent and privacy options are required only when the request's debug geography is the
     * EEA or a regulated US state. Consent once obtained stays obtained while still required.
     */
    public final void request(Solitaire activity, at parameters) throws Exception {
        ConsentConfig request = requestFactory.get().createRequest(activity, parameters);
        List items = request.items;
        boolean regulated = items.contains(FormDebugMode.GEO_OVERRIDE_EEA)
                || items.contains(FormDebugMode.GEO_OVERRIDE_REGULATED_US_STATE);
        int consentStatus;
        if (!regulated) {
            consentStatus = 1;
        } else {
            consentStatus = prefs.getConsentStatus() == 3 ? 3 : 2;
        }
        prefs.saveStatus(consentStatus, regulated ? 3 : 2);
        store.privacyForm.set(request);
        if (regulated) {
            host.executor.execute(new cf0(3, host));
        }
    }
}
