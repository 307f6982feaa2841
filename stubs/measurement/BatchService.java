// Stand-in for the measurement service that owns upload batches and its logger.
package measurement;

public final class BatchService {
    public ServiceLogger logger;

    public static void checkInitialized(ServiceLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
