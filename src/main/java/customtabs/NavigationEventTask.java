package customtabs;

import android.os.Bundle;

public final class NavigationEventTask implements Runnable {
    public final String key;
    public final SessionStub session;
    public final Bundle extras;

    public NavigationEventTask(SessionStub sessionStub, String str, Bundle bundle) {
        this.session = sessionStub;
        this.key = str;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        // The host method takes the extras before the key, the reverse of this task's constructor
        // order.
        LayoutCard layoutCard = this.session.host;
        String str = this.key;
        layoutCard.onNavigationEvent(this.extras, str);
    }
}
