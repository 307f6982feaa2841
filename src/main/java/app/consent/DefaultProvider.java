/*
 * An enum singleton whose get always returns the same shared executor.
 */
package app.consent;

/**
 * Supplies the shared background executor.
 */
public enum DefaultProvider implements AppProvider {
    INSTANCE;

    @Override
    public final Object get() {
        return SharedState.executor;
    }
}
