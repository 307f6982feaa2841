// Stand-in for Play services' Google Sign-In core: its logger and the sign-in intent.
package signin;

import android.content.Context;
import android.content.Intent;

import app.log.TaggedLogger;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInCore {
    public static final TaggedLogger logger = new TaggedLogger("GoogleSignInCommon");

    private SignInCore() {
    }

    // A plain intent for the sign-in screen. Its result carries the chosen account's name under
    // AccountManager.KEY_ACCOUNT_NAME; the options are kept for the account that comes back.
    public static Intent create(Context context, GoogleSignInOptions options) {
        SignInStore.getInstance(context).requestedOptions = options;
        // Sets no component or extras, unlike the library's intent, which carries the options to
        // its sign-in hub activity.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }
}
