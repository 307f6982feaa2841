/*
 * Holds both activity references, the three layouts and a visible flag; hide() is the only logic,
 * and it needs the wrappers to be set whenever visible is true.
 */
package helpers;

import android.view.View;
import android.widget.RelativeLayout;

import com.solririo.androary.solitaire.Solitaire;

/**
 * The privacy-policy notification: a button and a speech bubble, inflated by message 50 and
 * hidden by message 51.
 */
public final class PolicyNotifier {
    public final Solitaire activity;
    public final Solitaire solitaire;
    public RelativeLayout container;
    public RelativeLayout buttonWrapper;
    public RelativeLayout bubbleWrapper;
    public boolean visible;

    public PolicyNotifier(Solitaire activity, Solitaire solitaire) {
        this.activity = activity;
        this.solitaire = solitaire;
    }

    public void hide() {
        // While visible is false, hide() returns before touching the wrappers, so repeated calls
        // do nothing and the wrappers may still be null.
        if (!visible) {
            return;
        }
        buttonWrapper.setVisibility(View.GONE);
        bubbleWrapper.setVisibility(View.GONE);
        visible = false;
    }
}
