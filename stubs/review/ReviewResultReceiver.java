// Stand-in for Play Core's review-flow result receiver: completes the flow task when the dialog reports back.
package review;

import android.os.Bundle;
import android.os.ResultReceiver;

import async.TaskResultSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskResultSource source;

    public ReviewResultReceiver(ReviewService service, TaskResultSource source) {
        super(service.connection.getHandler());
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
