/*
 * Finds a browser package that offers the Custom Tabs service and opens sessions on a bound
 * service. findPackageNameToUse checks only the default handler for VIEW on http, and returns it
 * only if that package also resolves the CustomTabsService action. newSession wraps the caller's
 * callback in a SessionStub and registers it through the service. On success it returns a
 * GameBridge holding the service, the stub and the component name.
 */
package customtabs;

import aidl.TabsService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class CustomTabsClient {
    public final ComponentName componentName;
    public final TabsService service;

    public CustomTabsClient(TabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Returns null when no VIEW handler resolves or that handler has no Custom Tabs service; on
     * API 30 and up it logs a warning first.
     */
    public static String findPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList candidates = new ArrayList();
        // candidates ends with at most one package, the one resolved for VIEW on http, so no other
        // browser is ever tried.
        ResolveInfo resolveActivity = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (resolveActivity != null) {
            candidates = new ArrayList(Collections.singletonList(resolveActivity.activityInfo.packageName));
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            String packageName = (String) it.next();
            intent.setPackage(packageName);
            if (packageManager.resolveService(intent, 0) != null) {
                return packageName;
            }
        }
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

    /**
     * Returns null both when the service turns the session down and when the binder call fails, so
     * callers cannot tell the two apart.
     */
    public final GameBridge newSession(CustomTabsCallback callback) {
        TabsService service = this.service;
        SessionStub sessionStub = new SessionStub(callback);
        try {
            if (!service.newSession(sessionStub)) {
                return null;
            }
        } catch (RemoteException unused) {
            return null;
        }
        return new GameBridge(service, sessionStub, this.componentName);
    }
}
