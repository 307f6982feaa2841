// Stand-in for Firebase Remote Config's ConfigCacheClient: one parameter set (defaults, fetched or activated), kept in
// memory and in a file of the app's files directory, so it outlasts the process.
package remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.b_2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import async.TaskResult;
import async.TaskResults;

public final class ConfigStore {
    private final File file;
    private volatile b_2 value;

    public ConfigStore(Context context, String name) {
        this.file = new File(context.getFilesDir(), "frc_" + name + ".json");
    }

    public synchronized TaskResult<b_2> get() {
        if (value == null && file.exists()) {
            try {
                b_2.a_2 builder = b_2.c();
                builder.a = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                value = builder.a();
            } catch (IOException | JSONException e) {
                return TaskResults.forException(e);
            }
        }
        return TaskResults.forResult(value);
    }

    /**
     * The file is written on the calling thread and an already-complete task comes back, where the
     * library writes on a background executor.
     */
    public synchronized TaskResult<b_2> put(b_2 container) {
        value = container;
        try {
            Files.write(file.toPath(), container.b.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return TaskResults.forException(e);
        }
        return TaskResults.forResult(container);
    }
}
