// Stand-in for the transport runtime's uploader factory.
package timing;

import binding.ScreenBinder;
import inject.InstanceProvider;

public final class ClockProvider implements InstanceProvider {
    private final InstanceProvider context;
    private final InstanceProvider backendRegistry;
    private final InstanceProvider eventStore;
    private final ScreenBinder workScheduler;
    private final InstanceProvider executor;

    /**
     * guard and clientHealth are dropped, where the library's uploader factory passes every
     * argument on to the uploader.
     */
    public ClockProvider(InstanceProvider context, InstanceProvider backendRegistry, InstanceProvider eventStore,
            ScreenBinder workScheduler, InstanceProvider executor, InstanceProvider guard, InstanceProvider clientHealth) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
    }

    @Override
    public Object get() {
        return new Clock(context.get(), backendRegistry.get(), eventStore.get(), workScheduler, executor.get());
    }
}
