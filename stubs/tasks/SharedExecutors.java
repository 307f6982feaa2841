// Stand-in for Play services' TaskExecutors: the shared main-thread executor.
package tasks;

public final class SharedExecutors {
    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    private SharedExecutors() {
    }
}
