// Stand-in for Play Games v1 logging.
package games;

import android.util.Log;

public final class GamesLog {
    private GamesLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
