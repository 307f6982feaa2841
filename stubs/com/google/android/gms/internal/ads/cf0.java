// Stand-in for a multi-role UMP runnable: role 3 (re)loads the privacy options form of a ConsentFormHost.
package com.google.android.gms.internal.ads;

import app.consent.ConsentFormHost;

public final class cf0 implements Runnable {
    public final int a;
    public final Object b;

    public cf0(int role, Object target) {
        this.a = role;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 3:
                ((ConsentFormHost) b).loadForm();
                return;
            default:
                throw new IllegalStateException("role " + a);
        }
    }
}
