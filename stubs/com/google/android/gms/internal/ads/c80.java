// Stand-in for a multi-role UMP provider: role 8 builds the ConsentFormHost for a component.
package com.google.android.gms.internal.ads;

import app.consent.AppProvider;
import app.consent.ComponentModule;
import app.consent.ConsentFormHost;

public final class c80 implements AppProvider {
    public final int a;
    public final Object b;

    public c80(int role, Object source) {
        this.a = role;
        this.b = source;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 8:
                return new ConsentFormHost((ComponentModule) b);
            default:
                throw new IllegalStateException("role " + a);
        }
    }
}
