// Stand-in for Play services' Tasks: ready-made, combined and executor-run tasks.
package async;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import executors.ImmediateExecutor;

public final class TaskResults {
    private TaskResults() { }

    public static <T> TaskResultImpl<T> forResult(T value) {
        TaskResultImpl<T> task = new TaskResultImpl<>();
        task.setResult(value);
        return task;
    }

    public static <T> TaskResultImpl<T> forException(Exception exception) {
        TaskResultImpl<T> task = new TaskResultImpl<>();
        task.setException(exception);
        return task;
    }

    public static <T> TaskResultImpl<T> call(Callable<T> callable, Executor executor) {
        TaskResultImpl<T> task = new TaskResultImpl<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** Succeeds when every task has succeeded; fails with the first failure once all are complete. */
    public static TaskResultImpl<Void> whenAll(TaskResult... tasks) {
        TaskResultImpl<Void> all = new TaskResultImpl<>();
        AtomicInteger remaining = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.setResult(null);
        for (TaskResult task : tasks) {
            ((TaskResultImpl) task).whenComplete(ImmediateExecutor.INSTANCE, () -> {
                if (remaining.decrementAndGet() > 0) return;
                for (TaskResult t : tasks) {
                    if (!t.isSuccessful()) {
                        // A failure completes the result with the first failed task's own
                        // exception, in array order, where Play services fails with an
                        // ExecutionException that counts the failed tasks.
                        all.setException(t.getException());
                        return;
                    }
                }
                all.setResult(null);
            });
        }
        return all;
    }
}
