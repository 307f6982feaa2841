// Stand-in for measurement's logger: errorLog writes to the Android log.
package measurement;

import android.util.Log;

public final class ServiceLogger {
    public final ErrorLog errorLog = new ErrorLog();

    public static final class ErrorLog {
        public final void log(String message) {
            Log.e("FA", message);
        }

        public final void logWith(String message, Object first, Object second) {
            Log.e("FA", message + ", " + first + ", " + second);
        }
    }
}
