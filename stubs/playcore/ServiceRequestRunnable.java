// Stand-in for Play Core's request runnable: runs a request on the connection and fails its task on an error.
package playcore;

import async.TaskResultSource;

public final class ServiceRequestRunnable implements Runnable {
    private final TaskResultSource errorSource;
    private final Runnable request;

    public ServiceRequestRunnable(ServiceConnectionManager connection, TaskResultSource source, TaskResultSource errorSource, Runnable request) {
        this.errorSource = errorSource;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            errorSource.setException(e);
        }
    }
}
