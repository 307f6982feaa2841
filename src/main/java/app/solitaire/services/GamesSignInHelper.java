/*
 * Tracks Play Games sign-in for the Solitaire activity and keeps the per-account game clients in
 * step with it. signIn picks a sign-in intent from the client's implementation mode and starts it
 * with request code 9001. onAccountChanged builds players and achievements clients for a signed-in
 * account or clears them on null, and, like onSignedOut, keeps Settings.gamesSignedIn in step.
 * isSignedIn reads the saved account from SignInStore instead of these fields, so the two can
 * differ until onAccountChanged runs.
 */
package app.solitaire.services;

import android.content.Intent;
import android.widget.FrameLayout;

import apicall.TaskApiCall;

import auth.SignInClient;

import com.solririo.androary.solitaire.Solitaire;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.ads.j10;
import com.google.android.gms.internal.measurement.x9;

import app.settings.Settings;

import games.GamesAchievementsClient;
import games.GamesLog;
import games.GamesPlayersClient;
import games.GamesSessionClient;

import options.GamesOptionsFactory;

import signin.SignInCore;
import signin.SignInStore;

public final class GamesSignInHelper {
    /**
     * Null whenever no account is set; callers must check before use.
     */
    public GamesPlayersClient leaderboardsClient;
    public GamesAchievementsClient achievementsClient;

    /**
     * No constructor is shown, so activity, client and container must be assigned before any
     * method runs.
     */
    public Solitaire activity;
    public SignInClient client;
    public FrameLayout container;

    public final boolean isSignedIn() {
        return SignInStore.getInstance(this.activity).getSavedAccount() != null;
    }

    public final void onAccountChanged(GoogleSignInAccount account, final Solitaire context) {
        final Solitaire game = this.activity;
        if (account == null) {
            leaderboardsClient = null;
            achievementsClient = null;
            Settings.gamesSignedIn = false;
        } else {
            // Before the per-account clients are built, a session client for the account submits
            // two calls with method keys 6616 and 6617; the second one carries container.
            com.google.android.gms.common.api.b_2 gamesClient = new GamesSessionClient(game, GamesOptionsFactory.forAccount(account));
            GamesLog.log("GamesClient",
                    "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
            TaskApiCall.Builder viewCall = TaskApiCall.builder();
            viewCall.execute = new x9(4);
            viewCall.methodKey = 6616;
            gamesClient.d(1, viewCall.build());
            GamesLog.log("GamesClient",
                    "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
            TaskApiCall.Builder layoutCall = TaskApiCall.builder();
            layoutCall.execute = new j10(8, this.container);
            layoutCall.methodKey = 6617;
            gamesClient.d(1, layoutCall.build());

            // Each client gets its own options built from the same account.
            this.leaderboardsClient = new GamesPlayersClient(game, GamesOptionsFactory.forAccount(account));
            this.achievementsClient = new GamesAchievementsClient(game, GamesOptionsFactory.forAccount(account));

            Settings.gamesSignedIn = true;
        }
    }

    public final void onSignedOut(Solitaire context) {
        Settings.gamesSignedIn = false;
        this.leaderboardsClient = null;
        this.achievementsClient = null;
    }

    /**
     * The intent depends on the mode minus one: mode 0 throws, mode 3 gives the fallback intent
     * with the APPAUTH_SIGN_IN action, mode 4 gives the plain intent, and any other mode gets the
     * NO_IMPL action. For example mode 3 gives i = 2 and takes the fallback branch.
     */
    public final void signIn() {
        SignInClient client = this.client;
        com.google.android.gms.common.api.a_2.d_2 apiOptions = client.options;
        android.content.Context context = client.context;
        int mode = client.getImplementationMode();
        GoogleSignInOptions googleSignInOptions;

        int i = mode - 1;
        Intent signInIntent;
        if (mode == 0)
            throw null;
        if (i != 2) {
            if (i != 3) {
                googleSignInOptions = (GoogleSignInOptions) apiOptions;
                SignInCore.logger.debug("getNoImplementationSignInIntent()");
                signInIntent = SignInCore.create(context, googleSignInOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                googleSignInOptions = (GoogleSignInOptions) apiOptions;
                signInIntent = SignInCore.create(context, googleSignInOptions);
            }

        } else {
            googleSignInOptions = (GoogleSignInOptions) apiOptions;
            SignInCore.logger.debug("getFallbackSignInIntent()");
            signInIntent = SignInCore.create(context, googleSignInOptions);
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The activity's result handling must use the same request code, 9001, to recognise this
        // sign-in reply.
        this.activity.startActivityForResult(signInIntent, 9001);
    }
}
