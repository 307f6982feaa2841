/*
 * Keeps the ReviewPopupConfig it refreshes; any unsuccessful task leaves the config untouched, so
 * the values it already read stay in effect.
 */
package listeners;

import app.solitaire.services.ReviewPopupConfig;

import async.TaskCompleteListener;
import async.TaskResult;

/**
 * Completion of the Remote Config fetch-and-activate chain: on success the review settings are read
 * again, so activated values replace the defaults read at start-up.
 */
public final class RemoteConfigCompleteListener implements TaskCompleteListener {
    public final ReviewPopupConfig config;

    public RemoteConfigCompleteListener(ReviewPopupConfig config) {
        this.config = config;
    }

    @Override
    public void onComplete(TaskResult task) {
        if (task.isSuccessful()) {
            config.loadRemoteConfig();
        }
    }
}
