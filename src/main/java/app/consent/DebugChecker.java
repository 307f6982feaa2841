/*
 * Reports emulator builds by matching fixed prefixes of Build.FINGERPRINT and substrings of
 * Build.MODEL; any single match returns true.
 */
package app.consent;

import android.os.Build;

/**
 * Debug mode is on for emulators.
 */
public final class DebugChecker {
    public static boolean isEnabled() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86");
    }
}
