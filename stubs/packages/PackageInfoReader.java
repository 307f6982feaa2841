// Stand-in for Play services' package-manager wrapper: application info by flags and package name.
package packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageInfoReader {
    public final Context context;

    public PackageInfoReader(Context context) {
        this.context = context;
    }

    /**
     * Builds a new reader on each call, while Play services' Wrappers reuses one cached wrapper.
     */
    public static PackageInfoReader from(Context context) {
        return new PackageInfoReader(context);
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
