package customtabs;

import android.net.Uri;
import android.os.Bundle;

/**
 * Captures a navigation callback's arguments so the host call can run later as a Runnable.
 */
public final class NavigationTask implements Runnable {
    public final int code;
    public final boolean flag;
    public final SessionStub session;
    public final Uri uri;
    public final Bundle extras;

    public NavigationTask(SessionStub sessionStub, int i, Uri uri, boolean z, Bundle bundle) {
        this.session = sessionStub;
        this.code = i;
        this.uri = uri;
        this.flag = z;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        LayoutCard layoutCard = this.session.host;
        boolean z = this.flag;
        Bundle bundle = this.extras;
        // Arguments reach the host in constructor order: code, uri, flag, extras.
        layoutCard.onNavigation(this.code, this.uri, z, bundle);
    }
}
