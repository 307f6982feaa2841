/*
 * Creates the executor's threads. Each is named consent- plus the next value of the executor's
 * shared counter, and the executor's callerThread is pointed at it through a weak reference.
 */
package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

/**
 * Names each worker thread and records it as the executor's own thread, so tasks queued from it
 * run inline.
 */
public final class ExecutorThreadFactory implements ThreadFactory {
    public final SerialExecutor executor;

    public ExecutorThreadFactory(SerialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement gives each thread a distinct number; for example, a counter at 3 names
        // the thread consent-3 and leaves the counter at 4.
        Thread thread = new Thread(runnable, "consent-" + executor.threadCount.getAndIncrement());
        // Weak, so this record never keeps a finished thread alive; each new thread replaces the
        // previous one.
        executor.callerThread = new WeakReference(thread);
        return thread;
    }
}
