// Stand-in for AdMob's MobileAds entry point: no network, it only marks the SDK ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Process state: a new process starts uninitialized. */
    public static volatile boolean initialized;

    private MobileAds() {}

    /** From here on ad loads fill. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
