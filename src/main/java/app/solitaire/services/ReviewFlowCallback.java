/*
 * Runs when the request for review details finishes. On success it launches the review dialog
 * through PlayCoreDialogWrapperActivity, or skips the dialog when the details are empty, and sets
 * the shared finished flag to true. On failure it sets the flag to false, so the code that shares
 * the flag can read the outcome.
 */
package app.solitaire.services;

import android.app.Activity;
import android.content.Intent;

import async.TaskCompleteListener;
import async.TaskResult;
import async.TaskResultImpl;
import async.TaskResultSource;
import async.TaskResults;

import com.badlogic.gdx.scenes.scene2d.actions.o_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import review.ReviewClient;
import review.ReviewDetails;
import review.ReviewResultReceiver;

public final class ReviewFlowCallback implements TaskCompleteListener {
    public final ReviewPopupConfig popupConfig;
    public final ReviewClient reviewManager;
    public final AtomicBoolean finished;

    public ReviewFlowCallback(ReviewPopupConfig reviewPopupConfig, ReviewClient reviewManager, AtomicBoolean finished) {
        popupConfig = reviewPopupConfig;
        this.reviewManager = reviewManager;
        this.finished = finished;
    }

    @Override
    public final void onComplete(TaskResult task) {
        ReviewPopupConfig config = this.popupConfig;
        config.getClass();
        if (task.isSuccessful()) {
            ReviewDetails info = (ReviewDetails) task.getResult();
            final Activity activity = config.activity;

            final TaskResultImpl reviewTask;
            // Empty details produce an already completed task with a null result, and no dialog
            // opens.
            if (info.isEmpty()) {
                reviewTask = TaskResults.forResult(null);
            } else {
                final Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskResultSource taskCompletionSource = new TaskResultSource<>();
                // The receiver completes taskCompletionSource when the dialog reports back, and
                // that completion ends reviewTask.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.service, taskCompletionSource));
                activity.startActivity(intent);
                reviewTask = taskCompletionSource.result;
            }

            reviewTask.addCompletionListener(new o_2());
            // The flag is set once the flow is launched, not when the user closes the dialog.
            this.finished.set(true);
        } else {
            this.finished.set(false);
        }
    }
}
