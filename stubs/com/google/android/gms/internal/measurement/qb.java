// Stand-in for a measurement feature-flag holder (s.r.r is the flag value); the flag is off.
package com.google.android.gms.internal.measurement;

public final class qb {
    public static final qb s = new qb();
    public final Holder r = new Holder();

    public static final class Holder {
        public final Object r = new sb() {
            @Override
            public Object a() {
                return Boolean.FALSE;
            }
        };
    }
}
