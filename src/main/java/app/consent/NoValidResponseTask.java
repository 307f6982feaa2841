/*
 * Runnable that builds a code-3 zzg saying no valid response has arrived, and calls a().
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzg;

public final class NoValidResponseTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        new zzg(3, "No valid response received yet.").a();
    }
}
