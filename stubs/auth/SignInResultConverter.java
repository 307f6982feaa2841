// Stand-in for Play services' converter from a sign-in result to its account.
package auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInResultConverter {
    public final GoogleSignInAccount convert(SignInResult result) {
        return result.account;
    }
}
