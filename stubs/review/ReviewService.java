// Stand-in for Play Core's review service binding: connects only when the Play Store app is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final Context context;
    public final String packageName;
    public final ServiceConnectionManager connection;

    public ReviewService(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        // This connection only supplies a handler thread, while Play Core's binds to the Play
        // Store review service.
        this.connection = isStoreInstalled(context) ? new ServiceConnectionManager("ReviewService") : null;
    }

    private static boolean isStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
