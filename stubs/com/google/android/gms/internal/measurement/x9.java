// Stand-in for a multi-role Play services helper: role 4 is a games popup call (completes empty), role 5 the API's exception mapper; j is requireNonNull.
package com.google.android.gms.internal.measurement;

import apicall.RemoteCall;

import com.google.android.gms.common.api.b_2;

import tasks.TaskSource;

public final class x9 implements RemoteCall {
    public x9(int role) {
    }

    public static <T> T j(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    @Override
    public final void accept(b_2 client, TaskSource source) {
        source.setResult(null);
    }
}
