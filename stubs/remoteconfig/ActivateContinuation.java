// Stand-in for Firebase Remote Config's fetchAndActivate step: activates after a successful fetch.
package remoteconfig;

import async.SuccessContinuation;
import async.TaskResult;
import async.TaskResults;

public final class ActivateContinuation implements SuccessContinuation {
    private final RemoteConfig config;

    public ActivateContinuation(RemoteConfig config) {
        this.config = config;
    }

    @Override
    public TaskResult then(Object unused) {
        return TaskResults.forResult(config.activate(config.fetchedStore.get(), config.activatedStore.get()));
    }
}
