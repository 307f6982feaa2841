// Stand-in for Play services' pending result whose result the caller sets.
package results;

import apicall.ApiClient;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult<R extends Result> extends BasePendingResult<R> {
    public StatusPendingResult(ApiClient apiClient) {
        super(apiClient);
    }
}
