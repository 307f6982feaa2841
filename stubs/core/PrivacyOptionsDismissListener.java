// Stand-in for the app's privacy options dismiss listener, which does nothing.
package core;

import consentapi.FormError;

public final class PrivacyOptionsDismissListener {
    public final void a(FormError error) {
    }
}
