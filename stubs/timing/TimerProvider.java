// Stand-in for the transport runtime's work-initializer factory.
package timing;

import binding.ScreenBinder;
import inject.InstanceProvider;

public final class TimerProvider implements InstanceProvider {
    private final InstanceProvider executor;
    private final InstanceProvider eventStore;
    private final ScreenBinder workScheduler;

    /**
     * guard is dropped, where the library's work initializer also takes it.
     */
    public TimerProvider(InstanceProvider executor, InstanceProvider eventStore, ScreenBinder workScheduler, InstanceProvider guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    @Override
    public Object get() {
        return new Timer(executor.get(), eventStore.get(), workScheduler);
    }
}
