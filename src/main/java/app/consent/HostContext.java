/*
 * An immutable holder of the Context passed in.
 */
package app.consent;

import android.content.Context;

/**
 * The context a form graph is built for.
 */
public final class HostContext {
    public final Context context;

    public HostContext(Context context) {
        this.context = context;
    }
}
