/*
 * Runnable that carries a posted message and its extras for a session and passes them to the
 * host's onPostMessage when run.
 */
package customtabs;

import android.os.Bundle;

public final class PostMessageTask implements Runnable {
    public final String message;
    public final SessionStub session;
    public final Bundle extras;

    /**
     * Nothing is checked or copied: a null message or extras, or later edits to the Bundle, reach
     * the host as they are when run() executes.
     */
    public PostMessageTask(SessionStub sessionStub, String message, Bundle bundle) {
        this.session = sessionStub;
        this.message = message;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // The host receives the extras before the message, the reverse of the constructor's argument
        // order.
        this.session.host.onPostMessage(this.extras, this.message);
    }
}
