/*
 * Keeps the teaching-feature text the screen was opened with and starts the request that saves the
 * edited text. initData must run before getOriginFeature or isAddFeature. updateFeature pulls the
 * request payload from the presenter and routes each task event back to it.
 */
package com.peltaren.teacher.activity.addeditteachingfeatures;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.info.updateteachfeature.UpdateTeachFeatureTask;

public class TeachingFeatureModel implements TeachingFeatureContract.TeachingFeatureModel {
    /**
     * Back-reference to the presenter that created this model; it is used for buildParam and for
     * the task callbacks.
     */
    TeachingFeatureContract.TeachingFeaturePresenter presenter;
    String originFeature;

    public TeachingFeatureModel(TeachingFeatureContract.TeachingFeaturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData(Intent intent) {
        // A missing extra becomes the empty string, so the presenter's later trim and equals calls
        // never meet null.
        originFeature = intent.getStringExtra("EXTRA_TEACH_FEATURE");
        if (originFeature == null) {
            originFeature = "";
        }
    }

    @Override
    public boolean isAddFeature() {
        return TextUtils.isEmpty(originFeature);
    }

    @Override
    public String getOriginFeature() {
        return originFeature;
    }

    @Override
    public void updateFeature(Context context) {
        UpdateTeachFeatureTask.Param param = presenter.buildParam();
        // Each callback maps onto one presenter method; completion passes the result and any
        // exception through unchanged.
        TaskCallback<HttpResult> callback = new TaskCallback<HttpResult>() {
            @Override
            public void onTaskComplete(TaskCallback task, HttpResult result, Exception exception) {
                notifyResult(task, result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            public void notifyResult(TaskCallback<HttpResult> task, HttpResult result, Exception exception) {
                presenter.onUpdateResult(result, exception);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }
        };
        // param.feature is already trimmed by buildParam, so whitespace-only text counts as empty
        // here: "  " becomes "" and is sent with type "1", while "耐心细致" is sent with type "0".
        if (TextUtils.isEmpty(param.feature)) {
            param.type = "1";
            UpdateTeachFeatureTask updateTeachFeatureTask = new UpdateTeachFeatureTask(context, callback, param);
            updateTeachFeatureTask.execute();
        } else {
            param.type = "0";
            UpdateTeachFeatureTask updateTeachFeatureTask = new UpdateTeachFeatureTask(context, callback, param);
            updateTeachFeatureTask.execute();
        }
    }
}
