/*
 * Immutable pair kept as given; the stored context is the Application itself, so it lives as long
 * as the process.
 */
package app.consent;

import android.app.Application;
import android.content.Context;

/**
 * Pairs the application context with the cached Firebase lookup state.
 */
public final class ConsentAnalyticsBridge {
    public final Context context;
    public final ConsentState state;

    public ConsentAnalyticsBridge(Application application, ConsentState state) {
        this.context = application;
        this.state = state;
    }
}
