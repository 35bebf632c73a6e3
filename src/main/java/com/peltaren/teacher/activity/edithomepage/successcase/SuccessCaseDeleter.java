/*
 * Sends a delete request for one success case by id through DeleteSuccessCaseTask and passes the
 * outcome to the listener given at construction. Each deleteCase call builds a new param and task
 * and runs it at once. On completion the callback calls exactly one listener method: deleted,
 * failed or empty. A start or a cancel reports nothing to the listener.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.case_.delete.DeleteSuccessCaseTask;

public class SuccessCaseDeleter {

    private Context context;
    private DeleteListener listener;

    /**
     * There are three outcomes for one request: the server confirmed it, the server answered
     * without success, or no result came back at all.
     */
    public interface DeleteListener {
        void onSuccessCaseDeleted(String id);

        void onSuccessCaseDeleteFailed(Exception e);

        void onDeleteEmpty();
    }

    public SuccessCaseDeleter(Context context, DeleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * id is final because the anonymous callback reads it later, when it reports a success.
     */
    public void deleteCase(final String id) {
        DeleteSuccessCaseTask.Param param = new DeleteSuccessCaseTask.Param();
        param.id = id;
        DeleteSuccessCaseTask task = new DeleteSuccessCaseTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback caller) {

            }

            @Override
            public void onTaskComplete(TaskCallback caller, Object returnCode, Exception e) {
                // returnCode is cast to HttpResult without a check, so the task must deliver an
                // HttpResult or null.
                handleResult(caller, (HttpResult) returnCode, e);
            }

            public void handleResult(TaskCallback<HttpResult> caller, HttpResult httpResult, Exception e) {
                // A null result goes to onDeleteEmpty; a result that is not a success goes to
                // onSuccessCaseDeleteFailed with the task's exception.
                if (httpResult != null) {
                    if (httpResult.isSuccess()) {
                        listener.onSuccessCaseDeleted(id);
                    } else {
                        // e is whatever exception the task passed in, which may be null.
                        listener.onSuccessCaseDeleteFailed(e);
                    }
                } else {
                    listener.onDeleteEmpty();
                }
            }

            @Override
            public void onCancel() {

            }
        }, param);
        task.execute();
    }
}
