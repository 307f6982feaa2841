// Stand-in for Play services' OptionalPendingResult wrapper around a BasePendingResult.
package apicall;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultWrapper<R extends Result> {
    public final BasePendingResult<R> pendingResult;

    public PendingResultWrapper(BasePendingResult<R> pendingResult) {
        this.pendingResult = pendingResult;
    }
}
