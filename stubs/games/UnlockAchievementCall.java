// Stand-in for Play Games v1 unlock-achievement call; the client keeps the call, the task completes empty.
package games;

import apicall.RemoteCall;

import com.google.android.gms.common.api.b_2;

import tasks.TaskSource;

public final class UnlockAchievementCall implements RemoteCall {
    public final String achievementId;
    public final int flags;

    public UnlockAchievementCall(String achievementId, int flags) {
        this.achievementId = achievementId;
        this.flags = flags;
    }

    @Override
    public final void accept(b_2 client, TaskSource source) {
        // Ignores the id and flags, which the real call sends on.
        source.setResult(null);
    }
}
