// Stand-in for Play services' OnCompleteListener.
package async;

public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
