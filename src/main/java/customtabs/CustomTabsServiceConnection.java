/*
 * Turns the binder handed over when a Custom Tabs service connects into a TabsService and passes
 * it to a subclass wrapped in a ClientSession. applicationContext must be set before the
 * connection completes, or onServiceConnected throws IllegalStateException.
 */
package customtabs;

import aidl.TabsService;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    public Context applicationContext;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        TabsService service;
        // A null binder still produces a ClientSession, whose service is null.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TabsService.DESCRIPTOR);
            // An in-process binder yields its own TabsService object; any other binder gets a
            // Proxy that forwards calls through it.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof TabsService)) {
                TabsService.Stub.Proxy proxy = new TabsService.Stub.Proxy();
                proxy.remote = iBinder;
                service = proxy;
            } else {
                service = (TabsService) queryLocalInterface;
            }
        }
        onConnected(new ClientSession(service, componentName));
    }

    public abstract void onConnected(ClientSession clientSession);
}
