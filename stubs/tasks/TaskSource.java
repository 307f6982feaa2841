// Stand-in for Play services' TaskCompletionSource under the name the activity uses; its task is a TaskImpl.
package tasks;

import async.TaskResultSource;

public final class TaskSource<T> extends TaskResultSource<T> {
    public final TaskImpl<T> task;

    public TaskSource() {
        this(new TaskImpl<>());
    }

    private TaskSource(TaskImpl<T> task) {
        super(task);
        this.task = task;
    }
}
