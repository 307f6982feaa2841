// Stand-in for Play services' sign-in Storage: the signed-in account and its options, kept for the running application.
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInStore {
    private static SignInStore instance;

    private final Context appContext;
    public GoogleSignInOptions savedOptions;
    /**
     * Held only in memory, so a new process starts signed out, where the library's Storage keeps
     * account and options in SharedPreferences.
     */
    private GoogleSignInAccount savedAccount;
    // Options of the last sign-in intent; the account it returns is saved with them.
    GoogleSignInOptions requestedOptions;

    private SignInStore(Context appContext) {
        this.appContext = appContext;
    }

    // One store per application; a new application starts with no saved account.
    public static synchronized SignInStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SignInStore(appContext);
        }
        return instance;
    }

    public static synchronized SignInStore current() {
        return instance;
    }

    public final synchronized GoogleSignInAccount getSavedAccount() {
        return savedAccount;
    }

    public final synchronized void saveSignedIn(GoogleSignInAccount account) {
        savedAccount = account;
        savedOptions = requestedOptions;
    }

    // A silent sign-in keeps the saved options and replaces the account with its renewed one.
    final synchronized void renew(GoogleSignInAccount account) {
        savedAccount = account;
    }

    public final synchronized void clear() {
        savedAccount = null;
        savedOptions = null;
    }
}
