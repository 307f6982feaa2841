// Stand-in for Play services' GoogleSignIn.getSignedInAccountFromIntent: reads the account the sign-in result carries and saves it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import signin.SignInStore;

import tasks.TaskImpl;
import tasks.TaskUtils;

public final class a_2 {
    // A sign-in lasts an hour, like an access token.
    private static final long SIGN_IN_SECONDS = 3600L;

    private a_2() {
    }

    // No account name in the result (for example a cancelled sign-in) fails with status 12501
    // (sign-in cancelled).
    public static TaskImpl<GoogleSignInAccount> a(Intent data) {
        String name = data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (name == null) {
            return TaskUtils.forException(new ApiException(new Status(12501, null, null, null)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(name, System.currentTimeMillis() / 1000L + SIGN_IN_SECONDS);
        SignInStore.current().saveSignedIn(account);
        return TaskUtils.forResult(account);
    }
}
