// Stand-in for Play services' Task under the name the activity uses; the implementation is async.TaskResultImpl.
package tasks;

import async.TaskResultImpl;

import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.Executor;

public final class TaskImpl<T> extends TaskResultImpl<T> {
    // As getResult(), but an ApiException failure is thrown as it is.
    public final T getResultOrThrow() throws ApiException {
        if (getException() instanceof ApiException) {
            throw (ApiException) getException();
        }
        return getResult();
    }

    public final TaskImpl<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        continueWith(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
            return null;
        });
        return this;
    }
}
