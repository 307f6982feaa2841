// Stand-in for Kotlin's Intrinsics null checks.
package runtime;

public final class Intrinsics {
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /**
     * Throws IllegalStateException, where Kotlin throws UninitializedPropertyAccessException.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
