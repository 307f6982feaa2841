/*
 * Measures the keyboard from the visible frame of the KeyboardPopup's layout each time that layout
 * changes, and passes the height and side offsets to the popup's callback. The popup's layout,
 * activity and callback fields are read on every pass, and nothing is reported while the callback
 * is null.
 */
package app.keyboard;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.solririo.androary.solitaire.Solitaire;


public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardPopup popup;

    public KeyboardLayoutListener(final KeyboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (popup.layout != null) {
            final Point size = new Point();
            final Solitaire activity = popup.activity;
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            final Rect rect = new Rect();
            popup.layout.getWindowVisibleDisplayFrame(rect);
            final int orientation = activity.getResources().getConfiguration().orientation;
            // Height is the display height minus the frame bottom: a 1920-high display with the
            // frame ending at 1200 gives 720, and with no keyboard the two match and give 0.
            final int keyboardHeight = size.y - rect.bottom;
            final int leftOffset = rect.left;
            // The left offset is added to the uncovered strip on the right: a 1080-wide display
            // with a frame from 40 to 1000 gives |1080 - 1000 + 40| = 120.
            final int rightOffset = Math.abs(size.x - rect.right + leftOffset);
            // A zero height still reports the measured side offsets rather than zeroing them.
            if (keyboardHeight == 0) {
                if (popup.callback != null) {
                    popup.callback.onKeyboardChanged(0, leftOffset, rightOffset, orientation);
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (popup.callback != null) {
                    popup.callback.onKeyboardChanged(keyboardHeight, leftOffset, rightOffset, orientation);
                }
            } else {
                if (popup.callback != null) {
                    popup.callback.onKeyboardChanged(keyboardHeight, leftOffset, rightOffset, orientation);
                }
            }
        }
    }
}
