/*
 * Reports on-screen keyboard changes by listening for window insets on the activity's content view
 * and passing them to a KeyboardCallback. start installs a listener that reads the callback field
 * on each dispatch, so setCallback may come before or after start. close removes that listener and
 * clears the callback.
 */
package app.keyboard;

import android.view.View;

import com.solririo.androary.solitaire.Solitaire;

import insets.InsetsListener;
import insets.ViewSupport;
import insets.WindowInsets2;

import input.KeyboardCallback;

public final class InsetsWatcher implements KeyboardWatcher {

    public final Solitaire activity;
    /**
     * Read on every insets dispatch; while it is null, dispatches pass through without reporting
     * anything.
     */
    public KeyboardCallback callback;
    public View contentView;

    public InsetsWatcher(final Solitaire solitaire) {
        activity = solitaire;
    }

    @Override
    public void setCallback(final KeyboardCallback cb) {
        callback = cb;
    }

    @Override
    public void close() {
        // contentView stays null until start runs, so calling close before start only clears the
        // callback.
        if (contentView != null) {
            ViewSupport.InsetsAccess.setListener(contentView, null);
        }
        callback = null;
    }

    @Override
    public void start() {
        contentView = activity.findViewById(android.R.id.content);

        ViewSupport.InsetsAccess.setListener(contentView,
                new InsetsListener() {
                    public WindowInsets2 onApplyInsets(final WindowInsets2 insets) {
                        if (callback == null) {
                            return insets;
                        }
                        final int orientation = activity.getResources().getConfiguration().orientation;

                        // insets type 8 is the on-screen keyboard
                        if (insets.impl.isVisible(8)) {
                            final var imeInsets = insets.impl.getInsets(8);

                            final int keyboardHeight = imeInsets.bottom;

                            // The side offsets come from getInsets(-1), not from the keyboard
                            // insets that supply the height.
                            final int systemLeft = insets.impl.getInsets(-1).left;
                            final int systemRight = insets.impl.getInsets(-1).right;

                            callback.onKeyboardChanged(keyboardHeight, systemLeft, systemRight, orientation);
                        } else {
                            // A hidden keyboard is reported as height 0 with both side offsets set
                            // to 0.
                            callback.onKeyboardChanged(0, 0, 0, orientation);
                        }
                        return insets;
                    }
                });
    }
}
