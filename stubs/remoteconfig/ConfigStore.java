// Stand-in for Firebase Remote Config's ConfigCacheClient: one parameter set (defaults, fetched or activated), kept in memory.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;

import async.TaskResult;
import async.TaskResults;

public final class ConfigStore {
    private volatile b_2 value;

    public TaskResult<b_2> get() {
        return TaskResults.forResult(value);
    }

    public TaskResult<b_2> put(b_2 container) {
        value = container;
        return TaskResults.forResult(container);
    }
}
