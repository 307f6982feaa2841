// Stand-in for androidx.browser's ICustomTabsCallback AIDL interface: the binder a Custom Tabs session hands the service.
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    abstract class Stub extends Binder implements TabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
