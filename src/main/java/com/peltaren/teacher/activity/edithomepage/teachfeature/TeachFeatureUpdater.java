/*
 * Sends one UpdateTeachFeatureTask for each update call and reduces the reply to three callbacks.
 * onFeatureUpdated fires on success, onFeatureUpdateError when a result arrived but was
 * unsuccessful, and onFeatureUpdateFailure when no result arrived.
 */
package com.peltaren.teacher.activity.edithomepage.teachfeature;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.info.updateteachfeature.UpdateTeachFeatureTask;

public class TeachFeatureUpdater {
    private Context context;
    private Callback callback;

    public interface Callback {
        void onFeatureUpdated();

        void onFeatureUpdateError(Exception e);

        void onFeatureUpdateFailure();
    }

    public TeachFeatureUpdater(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * feature and type are copied into the task's Param unchanged, and each call starts its own
     * independent task.
     */
    public void update(String feature, String type) {
        UpdateTeachFeatureTask.Param param = new UpdateTeachFeatureTask.Param();
        param.feature = feature;
        param.type = type;
        UpdateTeachFeatureTask task = new UpdateTeachFeatureTask(context, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onFeatureUpdated();
                    } else {
                        // This branch is chosen by result.isSuccess() alone, so the exception
                        // handed to onFeatureUpdateError may be null.
                        callback.onFeatureUpdateError(e);
                    }
                } else {
                    callback.onFeatureUpdateFailure();
                }
            }

            @Override
            public void onCancel() {

            }
        }, param);

        task.execute();
    }
}
