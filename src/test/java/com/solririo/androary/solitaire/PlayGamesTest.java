/*
 * Checks Play Games sign-in, sign-out, the games screens and the reporting of achievements and
 * scores. It does this by sending handler messages to the running activity and answering the
 * sign-in activity it starts. signIn() sends message 17 and returns an account name, or a
 * cancelled result, through the shadow activity. The tests then check Settings.gamesSignedIn, the
 * helper's two clients and the account saved in SignInStore. Every send idles the main looper so
 * the message is handled before the asserts run.
 */
package com.solririo.androary.solitaire;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import app.settings.Settings;
import app.solitaire.services.GamesSignInHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.internal.ads.a4_2;

import customtabs.GameBridge;

import games.GamesSessionClient;
import games.IncrementAchievementCall;
import games.UnlockAchievementCall;

import options.GamesOptionsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import signin.SignInStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play Games: sign-in on resume and by message 17, sign-out, the games screens, achievements and scores. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    private Solitaire activity;

    private void send(int what, int arg1, int arg2) {
        activity.handler.sendMessage(Message.obtain(activity.handler, what, arg1, arg2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next activity started for a result and checks its request code and action.
     */
    private Intent started(int requestCode, String action) {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        assertEquals(action, next.intent.getAction());
        return next.intent;
    }

    /** Message 17, then the sign-in screen answers with the account name (null: cancelled). */
    private void signIn(String name) {
        send(17, 0, 0);
        Intent request = started(9001, "com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // A cancelled result carries no intent at all.
        Intent result = name == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name);
        shadowOf(activity).receiveResult(request, name == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void resume() {
        Launcher.controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the account from the options held by the client.
     */
    private static GoogleSignInAccount account(b_2 client) {
        return ((GamesOptionsFactory.GamesOptions) client.options).account;
    }

    @Test
    public void signInResultSignsInOrOutOnError() {
        activity = Launcher.start();
        GamesSignInHelper helper = activity.gamesHelper;
        assertFalse("no saved account: silent sign-in fails", Settings.gamesSignedIn);
        signIn("player@example.com");
        assertTrue(Settings.gamesSignedIn);
        assertEquals("player@example.com", account(helper.achievementsClient).email);
        assertEquals("player@example.com", account(helper.leaderboardsClient).email);
        assertSame("pop-ups show in the games container", activity.gamesContainer, GamesSessionClient.popupView);
        // A cancelled sign-in signs out and drops both clients.
        signIn(null);
        assertFalse(Settings.gamesSignedIn);
        assertNull(helper.achievementsClient);
        assertNull(helper.leaderboardsClient);
    }

    @Test
    public void resumeReusesAValidSignInElseTriesSilentSignIn() {
        activity = Launcher.start();
        signIn("player@example.com");
        GoogleSignInAccount saved = SignInStore.getInstance(activity).getSavedAccount();
        // The saved account lives in storage, so a new start with the flag cleared signs in again
        // without message 17.
        Launcher.controller.pause().stop().destroy();
        Settings.gamesSignedIn = false;
        activity = Launcher.start();
        assertTrue("a new start reuses the saved sign-in", Settings.gamesSignedIn);
        assertSame(saved, account(activity.gamesHelper.achievementsClient));

        // Times are in seconds; an expiry 299 s away is under the 5-minute margin, so resume goes
        // through silent sign-in, and the renewed account's y lies more than 3000 s past now.
        long now = System.currentTimeMillis() / 1000L;
        SignInStore.getInstance(activity).saveSignedIn(new GoogleSignInAccount("player@example.com", now + 299));
        resume();
        GoogleSignInAccount renewed = account(activity.gamesHelper.achievementsClient);
        assertTrue("an account expiring within 5 minutes goes through silent sign-in", renewed.y > now + 3000);

        // With mode 3 and an account already expired, resume signs out, and message 17 then uses
        // the APPAUTH_SIGN_IN action.
        activity.gamesHelper.client.implementationMode = 3;
        SignInStore.getInstance(activity).saveSignedIn(new GoogleSignInAccount("player@example.com", now - 1));
        resume();
        assertFalse("mode 3 tries no silent sign-in", Settings.gamesSignedIn);
        assertNull(activity.gamesHelper.achievementsClient);
        send(17, 0, 0);
        started(9001, "com.google.android.gms.auth.APPAUTH_SIGN_IN");
    }

    @Test
    public void signOutWhenSignedIn() {
        activity = Launcher.start();
        signIn("player@example.com");
        send(18, 0, 0);
        // Sign-out also deletes the saved account, so the next start will not reuse it.
        assertNull(SignInStore.getInstance(activity).getSavedAccount());
        assertFalse(Settings.gamesSignedIn);
        assertNull(activity.gamesHelper.achievementsClient);
        assertNull(activity.gamesHelper.leaderboardsClient);
    }

    @Test
    public void gamesScreensOpenWhenSignedInElseSignInStarts() {
        activity = Launcher.start();
        // While signed out, both 19 and 20 start sign-in instead of their screens.
        send(19, 0, 0);
        started(9001, "com.google.android.gms.auth.GOOGLE_SIGN_IN");
        send(20, 0, 0);
        started(9001, "com.google.android.gms.auth.GOOGLE_SIGN_IN");
        signIn("player@example.com");
        send(19, 0, 0);
        started(9003, "com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        send(20, 0, 0);
        started(9004, "com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    @Test
    public void achievementsAndScoresAreSentOnlyWhenSignedIn() {
        activity = Launcher.start();
        signIn("player@example.com");
        GameBridge bridge = (GameBridge) activity.listener;
        b_2 achievements = activity.gamesHelper.achievementsClient;
        b_2 leaderboards = activity.gamesHelper.leaderboardsClient;
        // Of these four reports, the test expects only (0, 0) to unlock and (23, 3) to increment
        // by 3; the other two send nothing.
        bridge.reportAchievement(0, 0);
        bridge.reportAchievement(23, 3);
        bridge.reportAchievement(11, 0);
        bridge.reportAchievement(1, -1);
        // Message 22 carries the score in arg1; arg2 1 sends it to the time leaderboard and 0 to
        // the score leaderboard.
        send(22, 95, 1);
        send(22, 640, 0);
        assertEquals(2, achievements.sentCalls.size());
        UnlockAchievementCall unlock = (UnlockAchievementCall) achievements.sentCalls.get(0).execute;
        assertEquals("CgkIuuX9qp0JEAIQBQ", unlock.achievementId);
        IncrementAchievementCall increment = (IncrementAchievementCall) achievements.sentCalls.get(1).execute;
        assertEquals("CgkIuuX9qp0JEAIQEA", increment.achievementId);
        assertEquals(3, increment.steps);
        assertEquals(2, leaderboards.sentCalls.size());
        a4_2 time = (a4_2) leaderboards.sentCalls.get(0).execute;
        assertEquals(activity.getString(R.string.leaderboard_time), time.leaderboardId);
        assertEquals(95, time.score);
        a4_2 score = (a4_2) leaderboards.sentCalls.get(1).execute;
        assertEquals(activity.getString(R.string.leaderboard_score), score.leaderboardId);
        assertEquals(640, score.score);

        // Message 18 is only queued here; the idle inside send runs it, and the counts stay at 2
        // on the clients captured before sign-out.
        activity.handler.sendEmptyMessage(18);
        bridge.reportAchievement(0, 0);
        send(22, 95, 1);
        assertEquals(2, achievements.sentCalls.size());
        assertEquals(2, leaderboards.sentCalls.size());
    }
}
