// Stand-in for a multi-role Play services helper: role 8 provides the consent FormConfig for the application.
package com.google.android.gms.internal.ads;

import android.app.Application;

import app.consent.AppProvider;
import app.consent.FormConfig;

public final class f6_2 implements AppProvider, async.SuccessListener {
    public final int a;
    public final Object b;

    public f6_2(int role, Object source) {
        this.a = role;
        this.b = source;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 8:
                return new FormConfig((Application) ((j10) b).s);
            default:
                throw new IllegalStateException("role " + a);
        }
    }

    // Role 11 (b is the GamesSignInHelper): starts the leaderboards screen the games service returned.
    @Override
    public final void onSuccess(Object intent) {
        ((app.solitaire.services.GamesSignInHelper) b).activity.startActivityForResult((android.content.Intent) intent, 9004);
    }
}
