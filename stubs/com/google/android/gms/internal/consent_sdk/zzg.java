// Stand-in for UMP's internal error exception: a FormError code and message.
package com.google.android.gms.internal.consent_sdk;

import consentapi.FormError;

public final class zzg extends Exception {
    public final int code;

    public zzg(int code, String message) {
        super(message);
        this.code = code;
    }

    public final FormError a() {
        return new FormError(code, getMessage());
    }
}
