package customtabs;

import android.os.Bundle;

/**
 * Runnable that hands a navigation event and its extras to the session's host when run.
 */
public final class NavigationEventTask implements Runnable {
    public final int navigationEvent;
    public final SessionStub session;
    public final Bundle extras;

    public NavigationEventTask(SessionStub sessionStub, int navigationEvent, Bundle bundle) {
        this.session = sessionStub;
        this.navigationEvent = navigationEvent;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        this.session.host.onNavigationEvent(this.navigationEvent, this.extras);
    }
}
