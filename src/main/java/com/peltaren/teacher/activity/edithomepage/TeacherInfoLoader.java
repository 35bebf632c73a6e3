/*
 * Runs a TeacherInfoDetailTask on each fetchTeacherInfo call and routes its lifecycle to a
 * LoadListener. Task start maps to onFinish and cancel maps to onCancel. On completion, a null
 * result goes to onStart and an unsuccessful result to onComplete. A successful result is
 * converted: a null conversion is sent to onError, and a real one to onSuccess.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.task.teacher.info.detail.TeacherInfoDetailResult;
import com.peltaren.teacher.task.teacher.info.detail.TeacherInfoDetailTask;
import com.peltaren.teacher.utils.mvp.LoadListener;

public class TeacherInfoLoader {

    private Context context;

    private LoadListener<TeacherDetailInfo> callback;

    private TeacherDetailInfo detailInfo;

    private boolean firstLoad = true;

    public TeacherInfoLoader(LoadListener<TeacherDetailInfo> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Each call builds and executes a new task. On completion, only the result is examined; the
     * Exception argument is passed along but never read.
     */
    public void fetchTeacherInfo() {
        new TeacherInfoDetailTask(context, new com.hq.hqlib.task.TaskCallback<TeacherInfoDetailResult>() {

            @Override
            public void onTaskComplete(TaskCallback<TeacherInfoDetailResult> task, TeacherInfoDetailResult result, Exception ex) {
                handleResult(task, result, ex);
            }

            @Override
            public void onTaskStart(TaskCallback<TeacherInfoDetailResult> task) {
                callback.onFinish();
            }

            public void handleResult(TaskCallback<TeacherInfoDetailResult> task, TeacherInfoDetailResult result, Exception ex) {
                // A null result is reported through onStart, which the presenter shows as a
                // network error.
                if (null != result) {
                    if (result.isSuccess()) {
                        // Conversion can still return null, and that case is treated as an error
                        // rather than a success.
                        TeacherDetailInfo info = result.convertToTeacherDetailInfo();
                        if (null != info) {
                            detailInfo = info;
                            callback.onSuccess(info);
                        } else {
                            callback.onError();
                        }
                    } else {
                        callback.onComplete(result);
                    }
                } else {
                    callback.onStart();
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }).execute();
    }

}
