/*
 * Completion listener for a silent sign-in that routes the result to the helper; it holds the
 * helper and the activity only to pass them on.
 */
package app.solitaire.services;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solririo.androary.solitaire.Solitaire;

import async.TaskCompleteListener;
import async.TaskResult;

/** Silent sign-in outcome: the account signs in, any failure counts as signed out. */
public final class SilentSignInListener implements TaskCompleteListener {
    public final GamesSignInHelper helper;
    public final Solitaire solitaire;

    public SilentSignInListener(GamesSignInHelper helper, Solitaire solitaire) {
        this.helper = helper;
        this.solitaire = solitaire;
    }

    @Override
    public final void onComplete(TaskResult task) {
        if (task.isSuccessful()) {
            // getResult() is read only after isSuccessful() returns true, and its value is cast to
            // GoogleSignInAccount before it reaches onAccountChanged.
            helper.onAccountChanged((GoogleSignInAccount) task.getResult(), solitaire);
        } else {
            helper.onSignedOut(solitaire);
        }
    }
}
