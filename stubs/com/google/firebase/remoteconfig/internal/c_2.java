// Stand-in for Firebase Remote Config's ConfigFetchHandler: fetches through ConfigFetchClient unless the cache is fresh.
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import async.TaskResult;
import async.TaskResults;
import remoteconfig.ConfigFetchClient;
import remoteconfig.ConfigMetadata;
import remoteconfig.ConfigStore;

public final class c_2 {
    /** Default minimum fetch interval in seconds (12 hours). */
    public static final long i = TimeUnit.HOURS.toSeconds(12);

    public final Executor c;
    public final ConfigFetchClient d;
    public final ConfigStore e;
    public final ConfigMetadata g;
    public final Map h = new HashMap();

    public c_2(Executor executor, ConfigFetchClient client, ConfigStore fetchedStore, ConfigMetadata metadata) {
        this.c = executor;
        this.d = client;
        this.e = fetchedStore;
        this.g = metadata;
    }

    /**
     * Keeps the cached parameters while the last fetch is younger than the interval; otherwise fetches
     * and stores the answer as the fetched set.
     */
    public TaskResult fetch(TaskResult<b_2> cached, long minimumFetchIntervalSeconds, Map headers) {
        long now = System.currentTimeMillis();
        long lastFetch = g.a.getLong("last_fetch_time_in_millis", -1L);
        if (cached.isSuccessful() && cached.getResult() != null && lastFetch >= 0
                && now - lastFetch < TimeUnit.SECONDS.toMillis(minimumFetchIntervalSeconds)) {
            return TaskResults.forResult(cached.getResult());
        }
        // The fetch runs at once on the calling thread and executor c is never used, while the
        // real handler fetches asynchronously through its executor.
        try {
            b_2 fetched = d.fetch(headers);
            g.a.edit().putLong("last_fetch_time_in_millis", now).apply();
            return e.put(fetched);
        } catch (IOException ex) {
            return TaskResults.forException(ex);
        }
    }
}
