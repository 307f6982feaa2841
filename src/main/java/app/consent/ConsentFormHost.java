/*
 * Rebuilds the consent form graph on demand and keeps the result in an AtomicReference, so readers
 * on other threads see either the latest loaded form or null.
 */
package app.consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the loaded privacy options form, ready to show.
 */
public final class ConsentFormHost {
    public final ComponentModule module;
    /**
     * Taken from SharedState when the host is built.
     */
    public final Executor executor = SharedState.executor;
    public final AtomicReference formReference = new AtomicReference();

    public ConsentFormHost(ComponentModule module) {
        this.module = module;
    }

    /**
     * Builds a fresh form graph and loads its form, replacing any earlier one; a form that fails to
     * load leaves none.
     */
    public final void loadForm() {
        ConsentComponent component = module.component;
        ConsentComponentHolder holder = new ConsentComponentHolder(component,
                new HostContext((android.content.Context) component.applicationHolder.s));
        ConsentStatusTracker tracker = (ConsentStatusTracker) ((DelegatingProvider) holder.component).get();
        ConsentForm form = (ConsentForm) tracker.formSource.get();
        // Null on failure, so a stale form from an earlier load is dropped.
        formReference.set(form.load() ? form : null);
    }
}
