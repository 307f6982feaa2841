// Stand-in for Play Billing's shaded ImmutableList holder of the empty list (s).
package com.google.android.gms.internal.play_billing;

public final class s0_2 {
    public static final p0_2 s = k1_2.v;

    private s0_2() {}
}
