/*
 * Sends one DeleteHonorTask for each delete call and maps the outcome to three callbacks.
 * onDeleteSuccess receives the requested id, onDeleteError covers an unsuccessful server result,
 * and onDeleteFailure covers the case where no result came back.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.honor.delete.DeleteHonorTask;

public class HonorDeleter {
    private Context context;
    private Callback callback;

    public HonorDeleter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void delete(final String id) {
        DeleteHonorTask.Param param = new DeleteHonorTask.Param();
        param.id = id;

        DeleteHonorTask task = new DeleteHonorTask(context, new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback<HttpResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Echoing the id passed to delete lets the caller tell apart replies when
                        // several deletions overlap, since each call has its own task and closure.
                        callback.onDeleteSuccess(id);
                    } else {
                        // This branch is chosen by result.isSuccess() alone, so the exception
                        // forwarded here may be null.
                        callback.onDeleteError(e);
                    }
                } else {
                    callback.onDeleteFailure();
                }
            }

            @Override
            public void onCancel() {

            }
        }, param);

        task.execute();
    }

    public interface Callback {
        void onDeleteSuccess(String id);

        void onDeleteError(Exception e);

        void onDeleteFailure();
    }
}
