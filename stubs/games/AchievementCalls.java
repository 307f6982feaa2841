// Stand-in for Play Games v1 achievements calls: the achievements screen is a plain intent.
package games;

import android.content.Intent;

import apicall.RemoteCall;

public final class AchievementCalls {
    /**
     * A fixed intent, not one fetched from the games service.
     */
    public static final RemoteCall showAchievements =
            (client, source) -> source.setResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));

    private AchievementCalls() {
    }
}
