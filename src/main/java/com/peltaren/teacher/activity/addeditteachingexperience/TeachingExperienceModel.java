/*
 * Holds the experience record being edited and runs the network tasks that create, update or
 * delete it. initData must run first: it takes the record from the Intent, or builds a blank one
 * for a new entry, and every other method reads that record. Each task reports its start, result
 * and cancellation back to the presenter, which owns the UI. isDeleteTask remembers which kind of
 * task was started last, so the presenter can pick its success message.
 */
package com.peltaren.teacher.activity.addeditteachingexperience;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.peltaren.teacher.task.teacher.experience.create.CreateExperienceTask;
import com.peltaren.teacher.task.teacher.experience.delete.DeleteExperienceTask;
import com.peltaren.teacher.task.teacher.experience.update.UpdateExperienceTask;

public class TeachingExperienceModel implements TeachingExperienceContract.TeachingExperienceModel {

    TeachingExperienceContract.Presenter presenter;
    /**
     * The record as it was on entry. The presenter uses it as the baseline for detecting edits,
     * and it supplies the id for update and delete.
     */
    TeachExperience originData;
    boolean isDeleteTask;

    public TeachingExperienceModel(TeachingExperienceContract.Presenter p) {
        presenter = p;
    }

    @Override
    public void initData(Intent intent) {
        //传递教学经历信息
        originData = intent.getParcelableExtra("EXTRA_TEACHING_EXPERIENCE");
        // No extra means a new entry: every field is an empty string, so the id is empty and
        // isCreateExperience returns true.
        if (originData == null) {
            //创建经历
            originData = new TeachExperience("", "", "", "", "");
        }
        // The form shows an end of "9999-12" as 至今, so the baseline is rewritten the same way.
        // Without this, an untouched open-ended record would compare as changed.
        if ("9999-12".equals(originData.getEndAt())) {
            originData.setEndAt("至今");
        }
    }

    @Override
    public TeachExperience getOriginData() {
        return originData;
    }

    @Override
    public boolean isCreateExperience() {
        // An empty or null id means the record has not been stored on the server yet.
        if (TextUtils.isEmpty(originData.getId()))
            return true;
        return false;
    }

    @Override
    public void createExperience(Context context) {
        // The flag is set before the task starts, so isDeleteTask is already correct when the
        // result callback arrives.
        isDeleteTask = false;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception error) {
                // The raw result is cast to HttpResult. The presenter counts a null error together
                // with a successful result as success.
                handleResult(task, (HttpResult) result, error);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result, e);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }
        };
        // The presenter builds the parameters from the current form text and maps 至今 back to
        // "9999-12".
        CreateExperienceTask.Param param = presenter.buildCreateParam();
        CreateExperienceTask task = new CreateExperienceTask(context, callback, param);
        task.execute();
    }

    @Override
    public void deleteExperience(Context context) {
        isDeleteTask = true;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception error) {
                handleResult(task, (HttpResult) result, error);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result, e);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }
        };
        // Only the id is sent, so delete does not depend on the form contents.
        DeleteExperienceTask.Param param = new DeleteExperienceTask.Param();
        param.id = originData.getId();
        DeleteExperienceTask task = new DeleteExperienceTask(context, callback, param);
        task.execute();
    }

    @Override
    public void updateExperience(Context context) {
        isDeleteTask = false;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception error) {
                handleResult(task, (HttpResult) result, error);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result, e);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }
        };
        UpdateExperienceTask.Param param = presenter.buildUpdateParam();
        // The update parameters built from the form carry no id, so it is filled in from the
        // baseline record.
        param.id = originData.getId();
        UpdateExperienceTask task = new UpdateExperienceTask(context, callback, param);
        task.execute();
    }

    @Override
    public boolean isDeleteTask() {
        return isDeleteTask;
    }

}
