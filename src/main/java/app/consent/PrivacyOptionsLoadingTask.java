/*
 * Runnable that builds a code-3 zzg saying the privacy options form is still loading, and calls
 * its a().
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzg;

public final class PrivacyOptionsLoadingTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        new zzg(3, "Privacy options form is being loading. Please try again later.").a();
    }
}
