// Stand-in for a pair holder: r = preferences file, s = entry name.
package com.google.android.gms.internal.ads;

public final class e10 {
    public final Object r;
    public final Object s;

    public e10(Object first, Object second) {
        this.r = first;
        this.s = second;
    }
}
