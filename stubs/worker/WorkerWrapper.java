// Stand-in for WorkManager's WorkerWrapper: the work spec, the worker and the future of its started work.
package worker;

import concurrent.WorkFuture;

public final class WorkerWrapper {
    public static final String TAG = "WorkerWrapper";

    public WorkSpec workSpec;
    public Worker worker;
    public WorkFuture innerFuture;

    /**
     * Unlike WorkManager's WorkSpec, carries only the worker class name.
     */
    public static final class WorkSpec {
        public String workerClassName;
    }

    public interface Worker {
        WorkFuture startWork();
    }
}
