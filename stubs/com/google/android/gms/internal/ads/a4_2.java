// Stand-in for Play Games v1 submit-score call; the client keeps the call, the task completes empty.
package com.google.android.gms.internal.ads;

import apicall.RemoteCall;

import com.google.android.gms.common.api.b_2;

import tasks.TaskSource;

public final class a4_2 implements RemoteCall {
    public final String leaderboardId;
    public final long score;

    public a4_2(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public final void accept(b_2 client, TaskSource source) {
        source.setResult(null);
    }
}
