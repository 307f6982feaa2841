// Stand-in for WorkManager's SettableFuture: set from a value, an exception or another future.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import concurrent.WorkFuture;

public final class ListenableCompleter extends CompletableFuture<Object> implements WorkFuture {

    public final boolean setFuture(WorkFuture future) {
        if (future instanceof CompletionStage) {
            ((CompletionStage<Object>) future).whenComplete((value, error) -> {
                if (error != null) {
                    completeExceptionally(error);
                } else {
                    complete(value);
                }
            });
        } else {
            try {
                // Blocks until the given future is done, while SettableFuture.setFuture returns at
                // once.
                complete(future.get());
            } catch (Exception e) {
                completeExceptionally(e);
            }
        }
        return true;
    }

    public final boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
