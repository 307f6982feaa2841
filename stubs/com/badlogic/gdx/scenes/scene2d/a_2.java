// Stand-in for Firebase Remote Config's fetch() step that drops the fetch response and yields an empty result.
package com.badlogic.gdx.scenes.scene2d;

import async.SuccessContinuation;
import async.TaskResult;
import async.TaskResults;

public final class a_2 implements SuccessContinuation {
    @Override
    public TaskResult then(Object fetchResponse) {
        return TaskResults.forResult(null);
    }
}
