/*
 * Runs one CommentSummaryTask for each load call. It reduces the outcome to two callbacks:
 * onLoaded with the converted EvaluateSummary, or onFailure with no detail.
 */
package com.peltaren.teacher.activity.edithomepage.commentsummary;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.peltaren.teacher.task.teacher.comment.summary.CommentSummaryResult;
import com.peltaren.teacher.task.teacher.comment.summary.CommentSummaryTask;

public class CommentSummaryLoader {

    public interface Callback {
        void onLoaded(EvaluateSummary result);

        void onFailure();
    }

    /**
     * Every completion path calls callback, so it must be non-null. The empty onTaskStart and
     * onCancel mean a cancelled task reports nothing at all.
     */
    public static void load(Context context, final Callback callback) {
        CommentSummaryTask task = new CommentSummaryTask(context, new TaskCallback<CommentSummaryResult>() {
            @Override
            public void onTaskStart(TaskCallback<CommentSummaryResult> task) {
            }

            @Override
            public void onTaskComplete(TaskCallback<CommentSummaryResult> task, CommentSummaryResult result, Exception e) {
                // Three cases end in failure: a null result, an unsuccessful result, and a
                // successful result whose conversion yields null. The task's exception is never
                // passed on.
                if (result != null && result.isSuccess()) {
                    EvaluateSummary evaluateSummary = result.convertToEvaluate();
                    if (evaluateSummary != null) {
                        callback.onLoaded(evaluateSummary);
                    } else {
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        task.execute();
    }
}
