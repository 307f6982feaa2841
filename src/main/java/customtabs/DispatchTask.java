/*
 * A Runnable that does one of two things when run, chosen by the constructor that built it. Kind 0
 * only calls getClass on the SessionStub's host and drops the bundle, while kind 1 calls perform
 * on a PendingAction.
 */
package customtabs;

import android.os.Bundle;

import tasks.PendingAction;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(SessionStub sessionStub, Bundle bundle) {
        this.kind = 0;
        this.target = sessionStub;
    }

    public DispatchTask(PendingAction action) {
        this.kind = 1;
        this.target = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SessionStub) this.target).host.getClass();
                break;
            default:
                ((PendingAction) this.target).perform();
                break;
        }
    }
}
