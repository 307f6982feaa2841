// Stand-in for Play Core's requestReviewFlow call: no store review service is reachable from here, so the
// store grants no dialog and the answer is an empty ReviewDetails.
package review;

import async.TaskResultSource;

public final class ReviewRequestTask implements Runnable {
    private final TaskResultSource source;

    public ReviewRequestTask(ReviewService service, TaskResultSource source, TaskResultSource errorSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(new ReviewDetails(null));
    }
}
