// Stand-in for AdMob's MobileAds entry point: a(Context, listener) = initialize; no network, it only marks the SDK ready.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** Process state: a new process starts uninitialized. */
    public static volatile boolean initialized;

    private MobileAds() {}

    /** initialize: from here on ad loads fill. */
    public static void a(Context context, m3.b_2 listener) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
