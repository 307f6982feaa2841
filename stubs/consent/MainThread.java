// Stand-in for UMP's main-thread utilities: the main handler and a main-thread check.
package consent;

import android.os.Handler;
import android.os.Looper;

import app.consent.SharedState;

public final class MainThread {
    public static final Handler handler = SharedState.handler;

    public static void ensure() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
