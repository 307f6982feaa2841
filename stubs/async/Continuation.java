// Stand-in for Play services' Continuation: maps a finished task to a value (or, for continueWithTask, to a task).
package async;

public interface Continuation {
    Object then(TaskResult task) throws Exception;
}
