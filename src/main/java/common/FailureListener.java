package common;

import tasks.OnFailureListener;

/** Failure listener by role; role 6 (achievements screen) prints the failure. */
public final class FailureListener implements OnFailureListener {
    public final int role;

    public FailureListener(int role) {
        this.role = role;
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
