// Stand-in for AdMob's LoadAdError: an error code and message.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
