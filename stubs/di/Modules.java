// Stand-in for the transport runtime's Dagger modules.
package di;

import java.util.concurrent.Executors;

import inject.InstanceProvider;

public final class Modules {
    private Modules() { }

    public static final class ExecutorModule {
        /** A single background thread for transport work. */
        public static final InstanceProvider executor = Executors::newSingleThreadExecutor;

        private ExecutorModule() { }
    }
}
