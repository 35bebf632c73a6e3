/*
 * Sends an introduction update through IntroductionUpdateTask and reports one of three outcomes to
 * the callback. Unlike the honor and feature helpers, it picks between error and failure by the
 * exception's type rather than by whether a result arrived.
 */
package com.peltaren.teacher.activity.edithomepage.introduction;

import android.content.Context;

import com.hq.hqlib.exception.ApiException;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.activity.edithomepage.introductiontask.IntroductionUpdateTask;

public class IntroductionUpdater {
    private Context context;
    private Callback callback;

    public IntroductionUpdater(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void update() {
        TaskCallback<HttpResult> taskCallback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                // Success is checked first, so a successful result reaches onIntroductionUpdated
                // whatever e holds. Otherwise an ApiException goes to onIntroductionUpdateError,
                // and anything else, including a null e, goes to onIntroductionUpdateFailure.
                if (HttpResult.isSuccess(result)) {
                    callback.onIntroductionUpdated();
                } else if (e instanceof ApiException) {
                    callback.onIntroductionUpdateError(e);
                } else {
                    callback.onIntroductionUpdateFailure();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        IntroductionUpdateTask task = new IntroductionUpdateTask(context, taskCallback, "");
        task.execute();
    }

    public interface Callback {
        void onIntroductionUpdated();

        void onIntroductionUpdateError(Exception e);

        void onIntroductionUpdateFailure();
    }
}
