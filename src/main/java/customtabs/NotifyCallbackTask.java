package customtabs;

import android.os.Bundle;

/**
 * Runnable that hands a notify callback's code and extras to the session's host when run.
 */
public final class NotifyCallbackTask implements Runnable {
    public final int code;
    public final SessionStub session;
    public final Bundle extras;

    public NotifyCallbackTask(SessionStub sessionStub, int i, Bundle bundle) {
        this.session = sessionStub;
        this.code = i;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.session.host.onNotify(this.code, this.extras);
    }
}
