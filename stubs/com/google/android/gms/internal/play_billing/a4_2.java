// Stand-in for UMP's request metadata holder; only its kind is kept.
package com.google.android.gms.internal.play_billing;

public final class a4_2 {
    public final int a;

    public a4_2(int kind) {
        this.a = kind;
    }
}
