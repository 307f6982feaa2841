// Stand-in for a multi-role Play services holder: role 7 is an instance provider (s is the instance).
package com.google.android.gms.internal.ads;

import app.consent.AppProvider;

public final class j10 implements AppProvider, apicall.RemoteCall {
    public final int a;
    public final Object s;

    public j10(int role, Object value) {
        this.a = role;
        this.s = value;
    }

    @Override
    public final Object get() {
        switch (a) {
            case 7:
                return s;
            default:
                throw new IllegalStateException("role " + a);
        }
    }

    // Role 8: the games view-for-popups call (s is the view); the stand-in service keeps the view
    // but shows no popups, so the call completes empty and stays in the client's sent calls.
    @Override
    public final void accept(com.google.android.gms.common.api.b_2 client, tasks.TaskSource source) {
        games.GamesSessionClient.popupView = (android.view.View) s;
        source.setResult(null);
    }
}
