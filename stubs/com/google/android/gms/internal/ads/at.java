// Stand-in for UMP's ConsentRequestParameters (role 19 of a multi-role holder): default parameters, no debug geography.
package com.google.android.gms.internal.ads;

public final class at {
    public at(int role) {
    }
}
