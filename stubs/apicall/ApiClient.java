// Stand-in for Play services' GoogleApiClient: its call queue runs queued calls on the client's looper.
package apicall;

import android.os.Handler;
import android.os.Looper;

public final class ApiClient {
    public final CallQueue callQueue;

    public ApiClient(Looper looper) {
        this.callQueue = new CallQueue(new Handler(looper));
    }

    public static final class CallQueue {
        private final Handler handler;

        CallQueue(Handler handler) {
            this.handler = handler;
        }

        // kind 0 reads, 1 writes; both run in the order queued.
        public final void enqueue(int kind, Runnable call) {
            handler.post(call);
        }
    }
}
