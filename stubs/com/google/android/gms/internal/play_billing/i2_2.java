// Stand-in for a transport-runtime clock choice (role 1); only the role is kept.
package com.google.android.gms.internal.play_billing;

public final class i2_2 {
    public final int a;

    public i2_2(int role) {
        this.a = role;
    }
}
