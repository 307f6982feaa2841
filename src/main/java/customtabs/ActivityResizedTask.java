/*
 * The fields are final and set once, so run() passes exactly the constructed values however late
 * it executes. The Bundle is held by reference, so changes made to it before run() reach the host.
 */
package customtabs;

import android.os.Bundle;

/**
 * Captures an activity resize callback so the host call can run later as a Runnable.
 */
public final class ActivityResizedTask implements Runnable {
    public final int height;
    public final int width;
    public final SessionStub session;
    public final Bundle extras;

    /**
     * Height comes before width; both are ints, so swapped arguments compile and reach the host
     * swapped without any error.
     */
    public ActivityResizedTask(SessionStub sessionStub, int height, int width, Bundle bundle) {
        this.session = sessionStub;
        this.height = height;
        this.width = width;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // Arguments reach the host in constructor order: height, width, extras.
        this.session.host.onActivityResized(this.height, this.width, this.extras);
    }
}
