// Stand-in for androidx.core's ViewCompat: installs window-insets listeners on a view.
package insets;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static final class InsetsAccess {
        private InsetsAccess() {
        }

        /** A null listener removes the current one. */
        public static void setListener(View view, final InsetsListener listener) {
            if (listener == null) {
                view.setOnApplyWindowInsetsListener(null);
                return;
            }
            view.setOnApplyWindowInsetsListener(
                    (v, insets) -> listener.onApplyInsets(new WindowInsets2(insets)).impl.insets);
        }
    }
}
