// Stand-in for UMP's retry failure listener: ends the launcher's consent-info retry.
package consent;

import app.consent.ConsentFormLauncher;

import consentapi.FormError;

public final class RetryCompleteListener implements t5.b_2.c_2 {
    public final ConsentFormLauncher launcher;

    public RetryCompleteListener(ConsentFormLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void b(FormError error) {
        launcher.setRetryInProgress(false);
    }
}
