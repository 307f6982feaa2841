/*
 * Detects the keyboard through an invisible popup window of zero width and full height placed over
 * the activity. The layout resizes with the keyboard and fires KeyboardLayoutListener, which
 * reports to the callback held here. The constructor wires up the layout and the listener. start
 * shows the popup once the content view has a window token, and close clears the callback and
 * dismisses the popup.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solririo.androary.solitaire.Solitaire;

import input.KeyboardCallback;

/**
 * Infers the keyboard from an invisible popup; the context must be the Solitaire activity.
 */
public final class KeyboardPopup extends PopupWindow implements KeyboardWatcher {
    public static final int gravity;

    static {
        gravity = Gravity.NO_GRAVITY;
    }

    public View anchor;

    public KeyboardCallback callback;
    public Solitaire activity;

    public LinearLayout layout;

    public KeyboardPopup(final Context context) {
        super(context);
        // Throws ClassCastException if the context is not the Solitaire activity.
        activity = (Solitaire) context;
        layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        // The zero-width popup resizes with the keyboard, so the layout's visible frame tracks it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Makes the popup always work together with an input method, so the keyboard can be shown
        // alongside it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    @Override
    public void setCallback(final KeyboardCallback cb) {
        callback = cb;
    }

    @Override
    public void close() {
        callback = null;
        dismiss();
    }

    @Override
    public void start() {
        anchor = activity.findViewById(android.R.id.content);
        // Without a window token the popup cannot be shown yet, so start does nothing and must be
        // called again later. The isShowing check makes repeated calls harmless.
        if (!isShowing() && anchor.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchor, gravity, 0, 0);
        }
    }
}
