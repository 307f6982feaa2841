// Stand-in for Play services' Tasks helpers: already-complete TaskImpls.
package tasks;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static <T> TaskImpl<T> forResult(T result) {
        TaskSource<T> source = new TaskSource<>();
        source.setResult(result);
        return source.task;
    }

    public static <T> TaskImpl<T> forException(Exception exception) {
        TaskSource<T> source = new TaskSource<>();
        source.setException(exception);
        return source.task;
    }
}
