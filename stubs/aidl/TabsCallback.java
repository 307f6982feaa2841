// Stand-in for androidx.browser's ICustomTabsCallback AIDL interface: the binder a Custom Tabs session hands the service.
package aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;

    void extraCallback(String callbackName, Bundle args) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) throws RemoteException;

    void onActivityResized(int height, int width, Bundle extras) throws RemoteException;

    /**
     * Unlike the generated AIDL Stub, this one neither calls attachInterface nor overrides
     * onTransact, so incoming transactions never reach these methods.
     */
    abstract class Stub extends Binder implements TabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
