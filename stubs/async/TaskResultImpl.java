// Stand-in for Play services' task implementation: completes once, then runs the queued listeners.
package async;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import executors.ImmediateExecutor;

public class TaskResultImpl<T> extends TaskResult<T> {
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean setResult(T value) {
        return complete(value, null);
    }

    public boolean setException(Exception e) {
        return complete(null, e);
    }

    private boolean complete(T value, Exception e) {
        ArrayList<Runnable> actions;
        synchronized (pending) {
            // A second completion is ignored and returns false, whereas Play services'
            // TaskCompletionSource.setResult and setException throw; only its trySet forms return
            // false.
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : actions) action.run();
        return true;
    }

    /** Runs the action on the executor once this task is complete (at once if it already is). */
    void whenComplete(Executor executor, Runnable action) {
        synchronized (pending) {
            if (!complete) {
                pending.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    @Override
    public boolean isSuccessful() {
        synchronized (pending) {
            return complete && exception == null;
        }
    }

    @Override
    public T getResult() {
        synchronized (pending) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A failed task throws a plain RuntimeException around the cause, where Play services
            // throws RuntimeExecutionException.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (pending) {
            return exception;
        }
    }

    @Override
    public TaskResult<T> addCompletionListener(TaskCompleteListener listener) {
        whenComplete(MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    @Override
    public TaskResult<T> addOnCompleteListener(Activity activity, TaskCompleteListener listener) {
        // The activity is ignored, so the listener stays registered after the activity stops,
        // unlike Play services, which removes it.
        return addCompletionListener(listener);
    }

    @Override
    public TaskResult<T> addSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }

    @Override
    public TaskResult continueWith(Executor executor, Continuation continuation) {
        TaskResultImpl next = new TaskResultImpl();
        whenComplete(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    @Override
    public TaskResult continueWithTask(Executor executor, Continuation continuation) {
        TaskResultImpl next = new TaskResultImpl();
        whenComplete(executor, () -> {
            try {
                next.follow((TaskResult) continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    @Override
    public TaskResult onSuccessTask(Executor executor, SuccessContinuation continuation) {
        TaskResultImpl next = new TaskResultImpl();
        whenComplete(executor, () -> {
            if (!isSuccessful()) {
                next.setException(getException());
                return;
            }
            try {
                next.follow(continuation.then(result));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** Completes this task the way the given one completes. */
    private void follow(TaskResult<T> source) {
        TaskResultImpl<T> task = (TaskResultImpl<T>) source;
        task.whenComplete(ImmediateExecutor.INSTANCE, () -> complete(task.result, task.exception));
    }
}
