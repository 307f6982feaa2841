// Stand-in for Play Core's service connection: the background thread that review requests run on.
package playcore;

import android.os.Handler;
import android.os.HandlerThread;

public final class ServiceConnectionManager {
    private final String name;
    private Handler handler;

    public ServiceConnectionManager(String name) {
        this.name = name;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
