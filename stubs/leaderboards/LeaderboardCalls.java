// Stand-in for Play Games v1 leaderboards calls: the leaderboards screen is a plain intent.
package leaderboards;

import android.content.Intent;

import apicall.RemoteCall;

public final class LeaderboardCalls {
    public static final RemoteCall showLeaderboards =
            (client, source) -> source.setResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));

    private LeaderboardCalls() {
    }
}
