// Stand-in for the transport runtime's scheduler: the executor, backend registry, work scheduler and event store it uses.
package config;

import binding.ScreenBinder;

public final class Config {
    public final Object executor;
    public final Object backendRegistry;
    public final ScreenBinder workScheduler;
    public final Object eventStore;

    public Config(Object executor, Object backendRegistry, ScreenBinder workScheduler, Object eventStore) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
