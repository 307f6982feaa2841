// Stand-in for Firebase Remote Config's fetch continuation: fetches once the cached set is read.
package callbacks;

import com.google.firebase.remoteconfig.internal.c_2;

import java.util.HashMap;

import async.Continuation;
import async.TaskResult;

public final class FetchContinuation implements Continuation {
    private final c_2 handler;
    private final long minimumFetchInterval;
    private final HashMap headers;

    public FetchContinuation(c_2 handler, long minimumFetchInterval, HashMap headers) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Object then(TaskResult cached) {
        return handler.fetch(cached, minimumFetchInterval, headers);
    }
}
