// Stand-in for Firebase Remote Config's activate continuation over the fetched and activated sets.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.b_2;

import async.Continuation;
import async.TaskResult;

public final class ActivationTask implements Continuation {
    private final RemoteConfig config;
    private final TaskResult<b_2> fetchedTask;
    private final TaskResult<b_2> activatedTask;

    public ActivationTask(RemoteConfig config, TaskResult<b_2> fetchedTask, TaskResult<b_2> activatedTask) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Object then(TaskResult task) {
        return config.activate(fetchedTask, activatedTask);
    }
}
