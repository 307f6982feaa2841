/*
 * Holds the notifier only to reach its activity's handler; onClick posts a message instead of
 * touching views, so the hiding runs when the handler processes it.
 */
package helpers;

import android.view.View;

/**
 * Tapping the bubble dismisses the notification (message 51).
 */
public final class PolicyBubbleClickListener implements View.OnClickListener {
    public final PolicyNotifier notifier;

    public PolicyBubbleClickListener(PolicyNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(View view) {
        notifier.solitaire.handler.sendEmptyMessage(51);
    }
}
