// Stand-in for Play services' SuccessContinuation: maps a successful result to a task.
package async;

public interface SuccessContinuation {
    TaskResult then(Object result) throws Exception;
}
