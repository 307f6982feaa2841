// Stand-in for Play services' Auth API holder: the Google Sign-In API.
package authapi;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a_2;

public final class AuthApis {
    public static final a_2<GoogleSignInOptions> signInApi = new a_2<>("Auth.GOOGLE_SIGN_IN_API");

    private AuthApis() {
    }
}
