/*
 * Runnable that holds a session's extra-callback name and extras, then passes them to the host's
 * extraCallback when run.
 */
package customtabs;

import android.os.Bundle;

public final class ExtraCallbackTask implements Runnable {
    public final String callbackName;
    public final SessionStub session;
    public final Bundle extras;

    /**
     * Only references are kept and nothing is checked, so a null name or bundle reaches the host
     * unchanged.
     */
    public ExtraCallbackTask(SessionStub sessionStub, String callbackName, Bundle bundle) {
        this.session = sessionStub;
        this.callbackName = callbackName;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // The host method takes the extras before the name, the reverse of this task's constructor
        // order.
        this.session.host.extraCallback(this.extras, this.callbackName);
    }
}
