package app.consent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zzg;

import core.PrivacyOptionsDismissListener;

/**
 * A consent form. Its content comes from the consent server, which is not reachable here, so
 * show() reports that the form could not be displayed.
 */
public final class ConsentForm {
    public final Application application;
    public final FormConfig config;
    public final Handler handler;
    public final SerialExecutor executor;
    public final FormStore store;
    public final ConsentStorageHandler storageHandler;
    public final ConsentStatusTracker statusTracker;
    public final ConsentFormPrefs prefs;

    public ConsentForm(Application application, FormConfig config, Handler handler, SerialExecutor executor,
            FormStore store, ConsentStorageHandler storageHandler, ConsentStatusTracker statusTracker,
            ConsentFormPrefs prefs) {
        this.application = application;
        this.config = config;
        this.handler = handler;
        this.executor = executor;
        this.store = store;
        this.storageHandler = storageHandler;
        this.statusTracker = statusTracker;
        this.prefs = prefs;
    }

    /**
     * The dismiss listener is told on the main thread.
     */
    public final void show(Activity activity, final PrivacyOptionsDismissListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new zzg(1, "Form content is unavailable.").a());
            }
        });
    }
}
