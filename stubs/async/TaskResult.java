// Stand-in for Play services' Task: the result of an asynchronous call, with listeners and continuations.
package async;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class TaskResult<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    /** The listener runs on the main thread. */
    public abstract TaskResult<T> addCompletionListener(TaskCompleteListener listener);

    /** The listener runs on the main thread. */
    public abstract TaskResult<T> addOnCompleteListener(Activity activity, TaskCompleteListener listener);

    public abstract TaskResult<T> addSuccessListener(Executor executor, SuccessListener listener);

    public abstract TaskResult continueWith(Executor executor, Continuation continuation);

    public abstract TaskResult continueWithTask(Executor executor, Continuation continuation);

    public abstract TaskResult onSuccessTask(Executor executor, SuccessContinuation continuation);
}
