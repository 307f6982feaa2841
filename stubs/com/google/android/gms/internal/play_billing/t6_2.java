// Stand-in for a multi-role UMP provider: role 2 builds the FormStore that keeps the last consent-info response.
package com.google.android.gms.internal.play_billing;

import app.consent.AppProvider;
import app.consent.FormStore;

public final class t6_2 implements AppProvider {
    public final int a;

    public t6_2(int role) {
        this.a = role;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 2:
                return new FormStore();
            default:
                throw new IllegalStateException("role " + a);
        }
    }
}
