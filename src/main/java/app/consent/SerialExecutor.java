/*
 * Executor that runs submitted tasks one at a time on a single pooled thread, or runs them inline
 * when called from the thread held in callerThread.
 */
package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SerialExecutor implements Executor {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    /**
     * Weakly held and empty at first, so no task runs inline until it is set.
     */
    public WeakReference callerThread = new WeakReference(null);
    public final ThreadPoolExecutor threadPool;

    public SerialExecutor() {
        // One core and one max thread with an unbounded queue give FIFO order. After 30 s idle the
        // thread exits and is recreated on demand.
        this.threadPool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ExecutorThreadFactory(this));
        threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        if (Thread.currentThread() == this.callerThread.get()) {
            runnable.run();
        } else {
            this.threadPool.execute(runnable);
        }
    }
}
