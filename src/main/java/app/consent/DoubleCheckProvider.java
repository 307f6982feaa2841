/*
 * Caches the first result of a wrapped factory using double-checked locking. UNSET marks an
 * unfilled cache, so a null result is cached like any other value. The volatile fields let readers
 * outside the lock see a published instance.
 */
package app.consent;

public final class DoubleCheckProvider implements Provider {

    public static final Object UNSET = new Object();

    public volatile AppProvider factory;
    public volatile Object instance;

    // Creates the value once and caches it; detects recursive creation.
    @Override
    public final Object get() {
        Object result = this.instance;
        Object unset = UNSET;
        if (result == unset) {
            synchronized (this) {
                result = this.instance;
                if (result == unset) {
                    // If the factory calls get on this same provider, the inner call stores its
                    // result first, and a different outer result then throws.
                    result = this.factory.get();
                    Object current = this.instance;
                    if (current != unset && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the factory releases it, and get never uses it again once instance
                    // is set.
                    this.factory = null;
                }
            }
        }
        return result;
    }

    public static DoubleCheckProvider of(AppProvider factory) {
        if ((Object) factory instanceof DoubleCheckProvider) {
            return (DoubleCheckProvider) (Object) factory;
        } else {
            DoubleCheckProvider provider = new DoubleCheckProvider();
            provider.instance = UNSET;
            provider.factory = factory;
            return provider;
        }
    }
}
