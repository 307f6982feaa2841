// Stand-in for Play services' Status: a status code (0 and below succeed) and a message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status implements Result {
    public static final Status v = new Status(0, null, null, null);

    public final int code;
    public final String message;

    // The resolution intent and connection result are accepted as the service passes them; the
    // stand-in has no resolution to offer.
    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.code = code;
        this.message = message;
    }

    public final boolean isSuccess() {
        return code <= 0;
    }

    @Override
    public final Status getStatus() {
        return this;
    }
}
