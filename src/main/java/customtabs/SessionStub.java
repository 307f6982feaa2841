package customtabs;

import aidl.TabsCallback;

import android.os.Handler;
import android.os.Looper;

public final class SessionStub extends TabsCallback.Stub {
    public final LayoutCard host;
    public final Handler handler;

    public SessionStub(LayoutCard layoutCard) {
        this.host = layoutCard;
        // Registers this stub as the local interface so in-process callers get it without a proxy.
        attachInterface(this, TabsCallback.DESCRIPTOR);
        // Bound to the main looper whatever thread builds the stub.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
