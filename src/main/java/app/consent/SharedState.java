/*
 * Static singletons created when the class loads: a Handler bound to the main looper, which can be
 * posted to from any thread, and one SerialExecutor.
 */
package app.consent;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler and the single background executor that the consent code shares.
 */
public final class SharedState {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final SerialExecutor executor = new SerialExecutor();
}
