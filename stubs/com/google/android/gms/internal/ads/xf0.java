// Stand-in for an ad overlay event interface.
package com.google.android.gms.internal.ads;

public interface xf0 {
    void h(String name, int value, String detail, boolean flag);
}
