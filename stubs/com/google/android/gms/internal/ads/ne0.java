// Stand-in for an ad overlay listener: q0 is its event callback.
package com.google.android.gms.internal.ads;

public interface ne0 {
    void q0();
}
