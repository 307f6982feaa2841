// Stand-in for Play services' GoogleSignInOptions: requested scopes, account and token flags.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No equals or hashCode is defined here, so two options compare by identity, while Play services
 * compares them by scopes, account and flags.
 */
public final class GoogleSignInOptions implements com.google.android.gms.common.api.a_2.d_2 {
    // openid, games lite, games
    public static final Scope D = new Scope("openid");
    public static final Scope E = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope F = new Scope("https://www.googleapis.com/auth/games");
    // Default games sign-in: the games lite scope only.
    public static final GoogleSignInOptions C;

    static {
        ArrayList<Scope> scopes = new ArrayList<>();
        scopes.add(E);
        C = new GoogleSignInOptions(3, scopes, null, false, false, false, null, null, new HashMap<>(), null);
    }

    public final ArrayList<Scope> s;
    public final Account t;
    public final boolean u;
    public final boolean v;
    public final boolean w;
    public final String x;
    public final String y;
    public final ArrayList<Object> z;
    public final String A;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
        this.s = scopes;
        this.t = account;
        this.u = idTokenRequested;
        this.v = serverAuthCodeRequested;
        this.w = forceCodeForRefreshToken;
        this.x = serverClientId;
        this.y = hostedDomain;
        this.z = new ArrayList<>(extensions.values());
        this.A = logSessionId;
    }

    // The extension list as a map keyed by position.
    public static HashMap<Integer, Object> f0(ArrayList<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }
}
