// Stand-in for measurement's package-name lookup used when no package is given.
package measurement;

import android.content.Context;

public final class ApplicationIdProvider {
    public static String resolve(Context context) {
        return context.getPackageName();
    }
}
