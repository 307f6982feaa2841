// Stand-in for the transport runtime's scheduler factory.
package config;

import binding.ScreenBinder;
import inject.InstanceProvider;

public final class ConfigProvider implements InstanceProvider {
    private final InstanceProvider executor;
    private final InstanceProvider backendRegistry;
    private final ScreenBinder workScheduler;
    private final InstanceProvider eventStore;

    /**
     * The guard is dropped here, while the real scheduler also receives a synchronization guard.
     */
    public ConfigProvider(InstanceProvider executor, InstanceProvider backendRegistry, ScreenBinder workScheduler,
            InstanceProvider eventStore, InstanceProvider guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }

    @Override
    public Object get() {
        return new Config(executor.get(), backendRegistry.get(), workScheduler, eventStore.get());
    }
}
