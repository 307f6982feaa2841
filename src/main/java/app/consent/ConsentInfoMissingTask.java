/*
 * Runnable that builds a code-1 zzg with the message "No consentInformation." and calls its a().
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzg;

public final class ConsentInfoMissingTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        new zzg(1, "No consentInformation.").a();
    }
}
