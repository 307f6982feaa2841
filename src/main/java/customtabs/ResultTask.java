package customtabs;

import android.os.Bundle;

/**
 * Captures a result callback so the host call can run later as a Runnable.
 */
public final class ResultTask implements Runnable {
    public final int code;
    public final int position;
    public final SessionStub session;
    public final Bundle extras;

    public ResultTask(SessionStub sessionStub, int i, int i2, Bundle bundle) {
        this.session = sessionStub;
        this.code = i;
        this.position = i2;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        LayoutCard layoutCard = this.session.host;
        int i = this.position;
        Bundle bundle = this.extras;
        // Arguments reach the host in constructor order: code, position, extras.
        layoutCard.onResult(this.code, i, bundle);
    }
}
