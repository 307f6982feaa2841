// Stand-in for Play services' BasePendingResult: holds one result and tells status listeners when it is set.
package com.google.android.gms.common.api.internal;

import apicall.ApiClient;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public abstract class BasePendingResult<R extends Result> {
    public final ApiClient apiClient;
    private final ArrayList<StatusListener> listeners = new ArrayList<>();
    private R result;

    protected BasePendingResult(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    // setResult
    public final void f(R value) {
        ArrayList<StatusListener> toNotify;
        synchronized (this) {
            if (result != null) {
                throw new IllegalStateException("Results have already been set");
            }
            result = value;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (StatusListener listener : toNotify) {
            listener.a(value.getStatus());
        }
    }

    // addStatusListener: told at once when the result is already set.
    public final void b(StatusListener listener) {
        R ready;
        synchronized (this) {
            ready = result;
            if (ready == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.a(ready.getStatus());
    }

    /**
     * Returns null at once when no result is set yet, while Play services' await blocks until a
     * result arrives.
     */
    public final synchronized R await() {
        return result;
    }

    public interface StatusListener {
        void a(Status status);
    }
}
