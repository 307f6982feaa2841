// Stand-in for a multi-role UMP provider: role 1 builds the Firebase-lookup ConsentState for the application.
package com.google.android.gms.internal.ads;

import android.app.Application;

import app.consent.AppProvider;
import app.consent.ConsentState;

public final class tr implements AppProvider {
    public final int a;
    public final j10 b;

    public tr(int role, j10 applicationHolder) {
        this.a = role;
        this.b = applicationHolder;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 1:
                return new ConsentState((Application) b.s);
            default:
                throw new IllegalStateException("role " + a);
        }
    }
}
