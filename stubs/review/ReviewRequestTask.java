// Stand-in for Play Core's requestReviewFlow call: the bound store app grants its review dialog, so the answer is a
// ReviewDetails whose confirmation intent opens the store app.
package review;

import android.app.PendingIntent;
import android.content.Intent;

import async.TaskResultSource;

public final class ReviewRequestTask implements Runnable {
    private final ReviewService service;
    private final TaskResultSource source;

    public ReviewRequestTask(ReviewService service, TaskResultSource source, TaskResultSource errorSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        // Always succeeds without contacting the store's review service; errorSource goes unused.
        Intent dialog = new Intent().setPackage("com.android.vending");
        source.setResult(new ReviewDetails(PendingIntent.getActivity(service.context, 0, dialog, PendingIntent.FLAG_IMMUTABLE)));
    }
}
