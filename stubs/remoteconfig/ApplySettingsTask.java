// Stand-in for Firebase Remote Config's setConfigSettingsAsync body: stores the minimum fetch interval.
package remoteconfig;

import java.util.concurrent.Callable;

public final class ApplySettingsTask implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public ApplySettingsTask(RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the minimum fetch interval, while Firebase also stores the fetch timeout.
        config.fetchHandler.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
