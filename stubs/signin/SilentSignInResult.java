// Stand-in for Play services' silent sign-in call: renews the saved account for another hour and answers with it, or status 4 (sign-in required) when there is none.
package signin;

import android.content.Context;

import apicall.ApiClient;

import auth.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SilentSignInResult extends BasePendingResult<SignInResult> implements Runnable {
    public final Context context;

    /**
     * The options go unused, where the library checks them against the saved sign-in; renewal
     * happens locally with no server call.
     */
    public SilentSignInResult(ApiClient apiClient, Context context, GoogleSignInOptions options) {
        super(apiClient);
        this.context = context;
    }

    @Override
    public final void run() {
        SignInStore store = SignInStore.getInstance(context);
        GoogleSignInAccount account = store.getSavedAccount();
        if (account != null) {
            account = new GoogleSignInAccount(account.email, System.currentTimeMillis() / 1000L + 3600L);
            store.renew(account);
            f(new SignInResult(account, Status.v));
        } else {
            f(new SignInResult(null, new Status(4, null, null, null)));
        }
    }
}
