// Stand-in for Play Games v1 increment-achievement call; the client keeps the call, the task completes empty.
package games;

import apicall.RemoteCall;

import com.google.android.gms.common.api.b_2;

import tasks.TaskSource;

public final class IncrementAchievementCall implements RemoteCall {
    public final String achievementId;
    public final int steps;

    public IncrementAchievementCall(String achievementId, int steps) {
        this.achievementId = achievementId;
        this.steps = steps;
    }

    @Override
    public final void accept(b_2 client, TaskSource source) {
        // Ignores the id and steps, which the real call sends on.
        source.setResult(null);
    }
}
