/*
 * Runs the network requests behind the teacher home page and reports each outcome to the presenter
 * through the Presenter interface. loadTeacherInfo fetches the teacher detail, stores it in a
 * field, and only when the detail converts to a non-null TeacherDetailInfo goes on to
 * loadCommunity. loadCommunity fetches the classrooms and passes both results to onDetailLoaded in
 * one call. loadTeacherCertification is a separate request keyed by the stored user id. With
 * TeacherHomePagePresenter as the receiver, every failure or cancel path ends in a call that hides
 * the loading indicator.
 */
package com.peltaren.teacher.activity.teacherhomepage;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.R;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.task.teacher.certification.detail.TeacherCertificationResult;
import com.peltaren.teacher.task.teacher.certification.detail.TeacherCertificationTask;
import com.peltaren.teacher.task.teacher.classroom.list.ClassroomResult;
import com.peltaren.teacher.task.teacher.classroom.list.ClassroomTask;
import com.peltaren.teacher.task.teacher.info.detail.TeacherInfoDetailResult;
import com.peltaren.teacher.task.teacher.info.detail.TeacherInfoDetailTask;

/**
 * The model layer. Perform a network request and give the
 * result to the presenter.
 */
public class TeacherHomePageModel implements TeacherHomePageContract.Model {

    TeacherHomePageContract.BasePresenter presenter;
    /**
     * Receives every result and loading-state callback from the three requests; in
     * TeacherHomePagePresenter this is the same object as presenter.
     */
    TeacherHomePageContract.Presenter task;
    /**
     * Set by a successful teacher-info request and read by loadCommunity when its classroom
     * request succeeds. If loadCommunity runs before any detail has been stored, onDetailLoaded
     * receives null.
     */
    private TeacherDetailInfo detailInfo;

    public TeacherHomePageModel(TeacherHomePageContract.BasePresenter presenter, TeacherHomePageContract.Presenter task) {
        this.presenter = presenter;
        this.task = task;
    }

    @Override
    public void loadTeacherInfo(final Context context) {
        new TeacherInfoDetailTask(context, new TaskCallback<TeacherInfoDetailResult>() {
            @Override
            public void onTaskStart(TaskCallback<TeacherInfoDetailResult> taskCallback) {
                // Starting the detail request shows the loading indicator, because the presenter's
                // detach calls showLoading.
                task.detach();
            }

            @Override
            public void onTaskComplete(TaskCallback<TeacherInfoDetailResult> taskCallback,
                                       TeacherInfoDetailResult result, Exception e) {
                onResult(taskCallback, result, e);
            }

            private void onResult(TaskCallback<TeacherInfoDetailResult> taskCallback,
                                  TeacherInfoDetailResult result, Exception e) {
                // There are three outcomes: no result, a failed result whose server message is
                // shown, or success. A success whose conversion returns null is handled like no
                // result and shows the network_error string.
                if (result != null) {
                    if (result.isSuccess()) {
                        detailInfo = result.convertToTeacherDetailInfo();
                        if (detailInfo != null) {
                            // The classroom request starts only after detailInfo is stored, so the
                            // page receives the detail and the classrooms together in one
                            // callback.
                            loadCommunity(context);
                        } else {
                            task.onCertificateClicked(context.getString(R.string.network_error));
                        }
                    } else {
                        task.onCertificateClicked(result.getMessage());
                    }
                } else {
                    task.onCertificateClicked(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                // A cancelled task only hides the loading indicator and shows no message.
                task.loadDetail();
            }
        }).execute();
    }

    @Override
    public void loadTeacherCertification(final Context context) {
        // The request is built with the current user's id from SettingsManager, which is passed
        // after the callback.
        new TeacherCertificationTask(context, new TaskCallback<TeacherCertificationResult>() {
            @Override
            public void onTaskStart(TaskCallback<TeacherCertificationResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<TeacherCertificationResult> taskCallback,
                                       TeacherCertificationResult result, Exception e) {
                onResult(taskCallback, result, e);
            }

            private void onResult(TaskCallback<TeacherCertificationResult> taskCallback,
                                  TeacherCertificationResult result, Exception e) {
                // On success the raw data JSON goes to onError, which the presenter displays
                // through showCertificate. A missing or failed result goes to attach, which shows
                // the generic network_error string.
                if (result != null && result.isSuccess()) {
                    task.onError(result.getDataJson());
                } else {
                    task.attach();
                }
            }

            @Override
            public void onCancel() {
                task.loadDetail();
            }
        }, SettingsManager.getInstance().getUId()).execute();
    }

    /**
     * Public and callable on its own, but it depends on detailInfo having been set by
     * loadTeacherInfo.
     */
    public void loadCommunity(final Context context) {
        new ClassroomTask(context, new TaskCallback<ClassroomResult>() {
            @Override
            public void onTaskStart(TaskCallback<ClassroomResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ClassroomResult> taskCallback,
                                       ClassroomResult result, Exception e) {
                onResult(taskCallback, result, e);
            }

            private void onResult(TaskCallback<ClassroomResult> taskCallback,
                                  ClassroomResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    task.onDetailLoaded(detailInfo, result.convertToClassrooms());
                } else {
                    task.onCertificateClicked(context.getString(R.string.network_error));
                }
            }

            @Override
            public void onCancel() {
                task.loadDetail();
            }
        }).execute();
    }
}
