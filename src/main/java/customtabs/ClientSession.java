/*
 * A CustomTabsClient subtype built for each connected service; it adds nothing of its own.
 */
package customtabs;

import aidl.TabsService;

import android.content.ComponentName;

public final class ClientSession extends CustomTabsClient {
    public ClientSession(TabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
