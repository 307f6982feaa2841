/*
 * Provides one Runnable type for four unrelated jobs, chosen by kind. Each job casts target, arg1
 * and arg2 to its own types. Kind 0 posts a consent status and notifies a sink. Kind 1 reports a
 * batch upload status. Kind 2 forwards an ad event. Any other kind waits on a future and then
 * starts a worker.
 */
package app.consent;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.a00;

import customtabs.DispatchTask;

import java.util.HashMap;

import adevents.AdEventSender;
import concurrent.WorkFuture;
import consentapi.ConsentStatus;
import futures.ListenableCompleter;
import measurement.BatchCallback;
import measurement.BatchRecord;
import measurement.BatchService;
import measurement.ServiceLogger;
import measurement.UploadBatch;
import measurement.UploadHandle;
import work.Logs;
import worker.WorkerWrapper;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 2 have explicit cases, and anything else runs the worker branch. The second
     * constructor fixes this at 3.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * The caller must pass objects matching the casts for the chosen kind; otherwise run throws
     * ClassCastException.
     */
    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                ConsentStatus consentStatus = (ConsentStatus) this.arg1;
                DispatchState dispatchState = (DispatchState) this.arg2;
                dispatcher.handler.post(new DispatchTask(consentStatus));
                // The status is always posted, but onDispatched is skipped when the dispatch state
                // equals 2.
                if (dispatchState.state != 2) {
                    dispatcher.eventSink.onDispatched();
                }
                return;
            case 1:
                UploadBatch uploadBatch = (UploadBatch) this.target;
                BatchRecord batchRecord = (BatchRecord) this.arg1;
                BatchCallback batchCallback = (BatchCallback) this.arg2;
                BatchService service = (BatchService) uploadBatch.service;
                UploadHandle uploadHandle = uploadBatch.uploadHandle;
                // Without an upload handle the batch is only logged as discarded, and
                // afterStatusUpdate is not called.
                if (uploadHandle == null) {
                    ServiceLogger logger = service.logger;
                    BatchService.checkInitialized(logger);
                    logger.errorLog.log("[sgtm] Discarding data. Failed to update batch upload status.");
                } else {
                    try {
                        uploadHandle.updateUploadStatus(batchRecord, batchCallback);
                        // Runs only after updateUploadStatus succeeds. A RemoteException skips it
                        // and logs the row ID.
                        uploadBatch.afterStatusUpdate();
                    } catch (RemoteException e) {
                        ServiceLogger logger = service.logger;
                        BatchService.checkInitialized(logger);
                        logger.errorLog.logWith("[sgtm] Failed to update batch upload status, rowId, exception", batchCallback.rowId, e);
                    }
                }
                return;
            case 2:
                AdEventSender sender = (AdEventSender) this.target;
                String eventName = (String) this.arg1;
                HashMap eventParams = (HashMap) this.arg2;
                a00 listener = sender.listener;
                // With no listener the event is dropped without any log.
                if (listener != null) {
                    listener.y(eventName, eventParams);
                }
                return;
            default:
                ListenableCompleter completer = (ListenableCompleter) this.arg1;
                WorkerWrapper workerWrapper = (WorkerWrapper) this.arg2;
                try {
                    ((WorkFuture) this.target).get();
                    Logs.getInstance().log(WorkerWrapper.TAG, "Starting work for " + workerWrapper.workSpec.workerClassName);
                    // Keeps the worker's future on the wrapper and chains the completer to that
                    // future.
                    completer.setFuture(workerWrapper.innerFuture = workerWrapper.worker.startWork());
                } catch (Throwable e) {
                    completer.setException(e);
                }
                return;
        }
    }

    /**
     * Sets kind 3 so that run takes the worker branch, with the wrapper in arg2 and the completer
     * in arg1.
     */
    public DispatchRunnable(WorkerWrapper workerWrapper, ListenableCompleter target, ListenableCompleter completer) {
        this.kind = 3;
        this.arg2 = workerWrapper;
        this.target = target;
        this.arg1 = completer;
    }
}
