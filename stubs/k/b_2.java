// Stand-in for androidx.core's ActivityCompat.requestPermissions.
package k;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public final class b_2 {
    private b_2() {
    }

    /**
     * From API 23 the platform asks the user. Earlier, permissions are granted at install, so the
     * current grant state is posted straight to onRequestPermissionsResult.
     */
    public static void b(final Activity activity, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid());
            }
            activity.onRequestPermissionsResult(requestCode, permissions, results);
        });
    }
}
