// Stand-in for a multi-role UMP success listener: role 4 ends a consent-info retry on its launcher.
package com.google.android.gms.internal.ads;

import app.consent.ConsentFormLauncher;

public final class es0 implements t5.b_2.a_2 {
    public final int a;
    public final Object b;

    public es0(int role, Object target) {
        this.a = role;
        this.b = target;
    }

    @Override
    public final void a() {
        switch (a) {
            case 4:
                ((ConsentFormLauncher) b).setRetryInProgress(false);
                return;
            default:
                throw new IllegalStateException("role " + a);
        }
    }
}
