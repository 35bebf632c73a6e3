/*
 * Runs an ErrorTypeListTask and turns its lifecycle into calls on the LoadCallback given at
 * construction, which the presenter supplies as itself. Task start calls onFinish and cancellation
 * calls onCancel. Completion is sorted by handleResult into onSuccess, onError, onComplete or
 * onStart.
 */
package com.peltaren.teacher.activity.rectify.errortype;

import android.content.Context;

import com.zennotor.common.model.ErrorType;
import com.peltaren.teacher.task.question.error.list.ErrorTypeListResult;
import com.peltaren.teacher.task.question.error.list.ErrorTypeListTask;
import com.peltaren.teacher.utils.callback.LoadCallback;

import java.util.List;

public class ErrorTypeModel implements ErrorTypeContract.ErrorTypeModel {

    private Context context;
    /**
     * Receives every outcome of loadErrorTypes; each branch calls it without a null check, so it
     * must be non-null.
     */
    private LoadCallback<List<ErrorType>> callBack;

    public ErrorTypeModel(Context context, LoadCallback<List<ErrorType>> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void loadErrorTypes() {
        // Each call creates a new task instance, and all of them report to the same callback.
        new ErrorTypeListTask(context, new com.hq.hqlib.task.TaskCallback<ErrorTypeListResult>() {
            @Override
            public void onTaskStart(com.hq.hqlib.task.TaskCallback<ErrorTypeListResult> callback) {
                callBack.onFinish();
            }

            @Override
            public void onTaskComplete(
                    com.hq.hqlib.task.TaskCallback<ErrorTypeListResult> callback,
                    ErrorTypeListResult result, Exception exception) {
                handleResult(callback, result, exception);

            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            public void handleResult(
                    com.hq.hqlib.task.TaskCallback<ErrorTypeListResult> callback,
                    ErrorTypeListResult result, Exception exception) {
                // A null result goes to onStart whatever the exception is; a non-null result is
                // judged by its success flag.
                if (result != null) {
                    if (result.isSuccess()) {
                        List<ErrorType> errorTypeList = result.convertToErrorTypes();

                        // A successful result with zero error types is reported through onError,
                        // so onSuccess receives only a non-empty list.
                        if (errorTypeList.size() > 0) {
                            callBack.onSuccess(errorTypeList);
                        } else {
                            callBack.onError();
                        }
                    } else {
                        // A failed result is passed on whole so the callback can read its details.
                        callBack.onComplete(result);
                    }
                } else {
                    callBack.onStart();
                }
            }

        }).execute();
    }
}
