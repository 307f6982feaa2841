// Stand-in for a measurement feature-flag supplier: s.get() gives the flags, Z() one flag (off).
package com.google.android.gms.internal.measurement;

public final class ub {
    public static final ub s = new ub();

    public final ub get() {
        return this;
    }

    public final boolean Z() {
        return false;
    }
}
