// Stand-in for androidx.tracing's Trace: section markers passed through to android.os.Trace.
package tracing;

import android.os.Build;
import android.os.Trace;

public final class TraceLog {
    private TraceLog() {
    }

    /** android.os.Trace reports whether tracing is on from API 29; earlier it counts as off. */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    /** Section names over 127 characters are cut, as the platform rejects longer ones. */
    public static void beginSection(String label) {
        Trace.beginSection(label.length() <= 127 ? label : label.substring(0, 127));
    }
}
