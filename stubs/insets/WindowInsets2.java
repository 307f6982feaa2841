// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform WindowInsets (typed queries need API 30).
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsets2 {
    public final Impl impl;

    public WindowInsets2(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** typeMask holds WindowInsets.Type bits, e.g. 8 for the keyboard. */
        public boolean isVisible(int typeMask) {
            // Calls the platform directly, so this fails below API 30, where WindowInsetsCompat
            // still answers.
            return insets.isVisible(typeMask);
        }

        public Insets getInsets(int typeMask) {
            return insets.getInsets(typeMask);
        }
    }
}
