// Stand-in for Play services' PendingResultUtil.toTask bridge: a sign-in pending result completes a task.
package checks;

import apicall.PendingResultWrapper;

import auth.SignInResult;
import auth.SignInResultConverter;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import tasks.TaskSource;

public final class PendingResultToTask implements BasePendingResult.StatusListener {
    public final PendingResultWrapper wrapper;
    public final TaskSource source;
    public final SignInResultConverter converter;

    public PendingResultToTask(PendingResultWrapper wrapper, TaskSource source, SignInResultConverter converter) {
        this.wrapper = wrapper;
        this.source = source;
        this.converter = converter;
    }

    @Override
    public final void a(Status status) {
        if (status.isSuccess()) {
            source.setResult(converter.convert((SignInResult) wrapper.pendingResult.await()));
        } else {
            // Always a plain ApiException, where Play services gives a ResolvableApiException for
            // a status carrying a resolution.
            source.setException(new ApiException(status));
        }
    }
}
