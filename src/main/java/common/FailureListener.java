/*
 * Prints the stack trace of every failure; the role argument is not stored, so every instance
 * behaves the same.
 */
package common;

import tasks.OnFailureListener;

/** Failure listener by role; role 6 (achievements screen) prints the failure. */
public final class FailureListener implements OnFailureListener {
    public FailureListener(int role) {
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
