/*
 * Provider whose target is filled in after construction, so ConsentComponentHolder can hand it out
 * before the form component provider it forwards to exists.
 */
package app.consent;

import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.xf0;

public final class DelegatingProvider implements AppProvider, xf0 {

    /**
     * Set once by ConsentComponentHolder; get throws IllegalStateException while it is null.
     */
    public Object formHolder;

    // Resolves through the provider that is set after construction.
    @Override
    public Object get() {
        DoubleCheckProvider checkProvider = (DoubleCheckProvider) formHolder;
        if (checkProvider != null) {
            return checkProvider.get();
        } else {
            throw new IllegalStateException();
        }
    }

    @Override
    public void h(String str, int value, String str2, boolean flag) {
        ne0 listener = ((overlay.OverlayController) formHolder).listener;
        if (listener != null) {
            listener.q0();
        }
    }

}
