package app.startup;

import android.content.Context;

/**
 * An interface for lazily initializing components during App Startup.
 */
public interface Initializer<T> {
    /**
     * The method that will be used to initialise the {@link T} component.
     *
     * @param context The application context.
     * @return An instance of {@link T}.
     */
    T create(Context context);

    /**
     * Called on a new instance before its dependencies and {@link #create} run.
     */
    void configureDependencies();
}
