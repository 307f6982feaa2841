// Stand-in for Play services' GoogleSignInAccount: the account name and when its sign-in expires (y, seconds).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String email;
    public final long y;

    public GoogleSignInAccount(String email, long y) {
        this.email = email;
        this.y = y;
    }
}
