// Stand-in for FirebaseRemoteConfig: activated values over in-app defaults; fetches run on a background thread.
package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.b_2;
import com.google.firebase.remoteconfig.internal.c_2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import async.TaskResult;
import executors.ImmediateExecutor;

public final class RemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /** Fetches go over the network, so they run off the main thread. */
    private static final Executor FETCHES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });

    public final Context context;
    public final Executor executor = ImmediateExecutor.INSTANCE;
    public final ConfigStore defaultsStore;
    public final ConfigStore fetchedStore;
    public final ConfigStore activatedStore;
    public final c_2 fetchHandler;

    public RemoteConfig(Context context) {
        this.context = context;
        this.defaultsStore = new ConfigStore(context, "defaults");
        this.fetchedStore = new ConfigStore(context, "fetch");
        this.activatedStore = new ConfigStore(context, "activate");
        this.fetchHandler = new c_2(FETCHES, new ConfigFetchClient(), fetchedStore, new ConfigMetadata(context));
    }

    /** Makes the fetched set the active one when it differs from it. */
    public boolean activate(TaskResult<b_2> fetchedTask, TaskResult<b_2> activatedTask) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) return false;
        b_2 fetched = fetchedTask.getResult();
        b_2 activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        // Sets count as equal when their JSON text matches, where the library compares fetch
        // times; the fetched set also stays in its store, where the library clears it after
        // activating.
        if (activated != null && activated.b.toString().equals(fetched.b.toString())) return false;
        activatedStore.put(fetched);
        return true;
    }

    /** The activated value, else the default, else null. */
    private String getValue(String key) {
        for (ConfigStore store : new ConfigStore[] {activatedStore, defaultsStore}) {
            b_2 container = store.get().getResult();
            if (container != null && container.b.has(key)) return container.b.optString(key);
        }
        return null;
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }
}
