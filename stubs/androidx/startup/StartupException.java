// Stand-in for androidx.startup's StartupException: the unchecked error App Startup throws when an initializer fails.
package androidx.startup;

public final class StartupException extends RuntimeException {
    /**
     * Only the cause constructor is here; the library class also has constructors that take a
     * message.
     */
    public StartupException(Throwable cause) {
        super(cause);
    }
}
