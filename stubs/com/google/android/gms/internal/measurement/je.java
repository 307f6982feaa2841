// Stand-in for a measurement feature-flag holder (s.r.r is the flag value); the flag is off.
package com.google.android.gms.internal.measurement;

public final class je {
    public static final je s = new je();
    public final Holder r = new Holder();

    public static final class Holder {
        public final Object r = new ke() {
            @Override
            public Object a() {
                return Boolean.FALSE;
            }
        };
    }
}
