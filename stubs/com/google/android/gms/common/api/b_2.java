// Stand-in for Play services' GoogleApi: a client that runs its remote calls against the local stand-in service and keeps every call it was sent.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import apicall.ApiClient;
import apicall.TaskApiCall;

import com.google.android.gms.internal.measurement.x9;

import java.util.ArrayList;

import tasks.TaskImpl;
import tasks.TaskSource;

public class b_2 {
    public final Context context;
    public final com.google.android.gms.common.api.a_2.d_2 options;
    public final ApiClient apiClient;
    // Calls in the order they were sent.
    public final ArrayList<TaskApiCall> sentCalls = new ArrayList<>();

    public b_2(Context context, Activity activity, com.google.android.gms.common.api.a_2<?> api,
            com.google.android.gms.common.api.a_2.d_2 options, a_2 settings) {
        this.context = context;
        this.options = options;
        this.apiClient = new ApiClient(settings.looper);
    }

    /**
     * The kind is ignored and the call runs at once on the caller's thread, while Play services
     * queues it on its service connection.
     */
    public final TaskImpl d(int kind, TaskApiCall call) {
        sentCalls.add(call);
        TaskSource source = new TaskSource<>();
        call.execute.accept(this, source);
        return source.task;
    }

    // Stand-in for GoogleApi.Settings: the looper results arrive on.
    public static final class a_2 {
        public final Looper looper;

        public a_2(x9 exceptionMapper, Looper looper) {
            this.looper = looper;
        }
    }
}
