/*
 * Holds the notifier only to reach its activity's handler.
 */
package helpers;

import android.view.View;

/**
 * The notification's button opens the privacy options (message 52) and dismisses the
 * notification (message 51).
 */
public final class PolicyButtonClickListener implements View.OnClickListener {
    public final PolicyNotifier notifier;

    public PolicyButtonClickListener(PolicyNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void onClick(View view) {
        // 52 is queued before 51, so the handler processes the privacy-options request before the
        // dismissal.
        notifier.solitaire.handler.sendEmptyMessage(52);
        notifier.solitaire.handler.sendEmptyMessage(51);
    }
}
