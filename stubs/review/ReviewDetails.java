// Stand-in for Play Core's ReviewInfo: the intent of the store's review dialog, or none.
package review;

import android.app.PendingIntent;

public final class ReviewDetails {
    private final PendingIntent confirmationIntent;

    public ReviewDetails(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public boolean isEmpty() {
        return confirmationIntent == null;
    }

    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }
}
