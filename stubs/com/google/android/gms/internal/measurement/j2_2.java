// Stand-in for the measurement client's log-event operation: adds one named event with its parameters to the client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class j2_2 implements Runnable {
    public final v2_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public j2_2(v2_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        client.events.add(this);
    }
}
