/*
 * Completion listener for sign-out that always hands the activity to the helper's onSignedOut.
 */
package app.solitaire.services;

import com.solririo.androary.solitaire.Solitaire;

import async.TaskCompleteListener;
import async.TaskResult;

/** Sign-out finished: the helper drops its games clients whatever the outcome. */
public final class SignOutListener implements TaskCompleteListener {
    public final GamesSignInHelper helper;
    public final Solitaire solitaire;
    public final boolean flag;

    public SignOutListener(GamesSignInHelper helper, Solitaire solitaire, boolean flag) {
        this.helper = helper;
        this.solitaire = solitaire;
        this.flag = flag;
    }

    @Override
    public final void onComplete(TaskResult task) {
        // isSuccessful() is not checked, so even a failed sign-out takes the signed-out path.
        helper.onSignedOut(solitaire);
    }
}
