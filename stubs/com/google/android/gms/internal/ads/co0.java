// Stand-in for UMP's analytics-bridge provider: pairs the application with the shared ConsentState.
package com.google.android.gms.internal.ads;

import android.app.Application;

import app.consent.AppProvider;
import app.consent.ConsentAnalyticsBridge;
import app.consent.ConsentState;
import app.consent.DoubleCheckProvider;

public final class co0 implements AppProvider {
    public final j10 applicationHolder;
    public final DoubleCheckProvider stateProvider;

    public co0(j10 applicationHolder, DoubleCheckProvider stateProvider) {
        this.applicationHolder = applicationHolder;
        this.stateProvider = stateProvider;
    }

    @Override
    public final ConsentAnalyticsBridge get() {
        return new ConsentAnalyticsBridge((Application) applicationHolder.s, (ConsentState) stateProvider.get());
    }
}
