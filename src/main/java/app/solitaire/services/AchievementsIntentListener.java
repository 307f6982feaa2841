/*
 * Success listener that casts the games service's result to an Intent and starts it through the
 * helper's activity, asking for a result.
 */
package app.solitaire.services;

import android.content.Intent;

import async.SuccessListener;

/** Starts the achievements screen the games service returned. */
public final class AchievementsIntentListener implements SuccessListener {
    /**
     * Request code the activity gets back in onActivityResult when this screen closes.
     */
    public static final int REQUEST_ACHIEVEMENTS = 9003;

    public final GamesSignInHelper helper;

    public AchievementsIntentListener(GamesSignInHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object intent) {
        helper.activity.startActivityForResult((Intent) intent, REQUEST_ACHIEVEMENTS);
    }
}
