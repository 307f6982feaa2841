// Stand-in for the transport runtime's work initializer: the executor, event store and work scheduler it uses.
package timing;

import binding.ScreenBinder;

public final class Timer {
    public final Object executor;
    public final Object eventStore;
    public final ScreenBinder workScheduler;

    public Timer(Object executor, Object eventStore, ScreenBinder workScheduler) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
