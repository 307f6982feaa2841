// Stand-in for WorkManager's Logger: one shared instance writing debug lines.
package work;

import android.util.Log;

public final class Logs {
    public static final Logs instance = new Logs();

    public static Logs getInstance() {
        return instance;
    }

    public final void log(String tag, String message) {
        // Always writes at debug level, unlike WorkManager's Logger, which filters by minimum
        // level.
        Log.d(tag, message);
    }
}
