// Stand-in for the app's consent-info failure listener, which ignores the error.
package com.google.android.gms.internal.ads;

import consentapi.FormError;

public final class ou1 implements t5.b_2.c_2 {
    @Override
    public final void b(FormError error) {
    }
}
