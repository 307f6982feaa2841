// Stand-in for the transport runtime's uploader: the context, backend registry, event store, work scheduler and executor it uses.
package timing;

import binding.ScreenBinder;

public final class Clock {
    public final Object context;
    public final Object backendRegistry;
    public final Object eventStore;
    public final ScreenBinder workScheduler;
    public final Object executor;

    public Clock(Object context, Object backendRegistry, Object eventStore, ScreenBinder workScheduler, Object executor) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
    }
}
