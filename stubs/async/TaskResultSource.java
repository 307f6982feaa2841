// Stand-in for Play services' TaskCompletionSource.
package async;

public class TaskResultSource<T> {
    public final TaskResultImpl<T> result;

    public TaskResultSource() {
        this(new TaskResultImpl<>());
    }

    protected TaskResultSource(TaskResultImpl<T> result) {
        this.result = result;
    }

    public boolean setResult(T value) {
        return result.setResult(value);
    }

    public boolean setException(Exception exception) {
        return result.setException(exception);
    }
}
