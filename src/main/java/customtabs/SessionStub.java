/*
 * Receives browser callbacks over the binder as a TabsCallback stub and replays each one on the
 * main thread, posting a task to a Handler bound to the main looper. The caller's
 * CustomTabsCallback is kept as host for the posted tasks to read. onMessageChannelReady posts a
 * DispatchTask that ignores its bundle.
 */
package customtabs;

import aidl.TabsCallback;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class SessionStub extends TabsCallback.Stub {
    public final CustomTabsCallback host;
    public final Handler handler;

    public SessionStub(CustomTabsCallback callback) {
        this.host = callback;
        // Registering the stub under the descriptor lets queryLocalInterface return this object to
        // in-process callers instead of a proxy.
        attachInterface(this, TabsCallback.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }

    // The browser calls these from any thread; each hands its arguments to the host on the main thread.
    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        this.handler.post(new NavigationEventTask(this, navigationEvent, extras));
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
        this.handler.post(new ExtraCallbackTask(this, callbackName, args));
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
        this.handler.post(new DispatchTask(this, extras));
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
        this.handler.post(new PostMessageTask(this, message, extras));
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
        this.handler.post(new RelationshipValidationTask(this, relation, requestedOrigin, result, extras));
    }

    @Override
    public void onActivityResized(int height, int width, Bundle extras) {
        this.handler.post(new ActivityResizedTask(this, height, width, extras));
    }
}
