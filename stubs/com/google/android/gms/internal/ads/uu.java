// Stand-in for UMP's form source: each get() builds a new ConsentForm.
package com.google.android.gms.internal.ads;

import app.consent.AppProvider;
import app.consent.ConsentForm;
import app.consent.ConsentFormProvider;
import app.consent.DoubleCheckProvider;

public final class uu implements AppProvider {
    public final ConsentFormProvider formProvider;

    public uu(DoubleCheckProvider configProvider, ConsentFormProvider formProvider) {
        this.formProvider = formProvider;
    }

    @Override
    public final ConsentForm get() {
        return formProvider.get();
    }
}
