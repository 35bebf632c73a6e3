/*
 * Sends the new introduction through IntroductionUpdateTask and reports the outcome to
 * EditOneWordPresenter: a successful HttpResult calls notifySuccess, and anything else calls
 * onSaveError with the task's exception.
 */
package com.peltaren.teacher.activity.addeditoneword;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.activity.edithomepage.introductiontask.IntroductionUpdateTask;

public class EditOneWordModel {
    Context context;
    /**
     * Not set by the constructor; EditOneWordPresenter assigns it, so a presenter must be built
     * around this model before saveOneWord runs.
     */
    EditOneWordPresenter presenter;

    public EditOneWordModel(Context context) {
        this.context = context;
    }
    public void saveOneWord(String introduction) {
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
                handleResult(task,(HttpResult)result,exception);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result,
                                     Exception e) {
                if (HttpResult.isSuccess(result)) {
                    presenter.notifySuccess();
                }else {
                    // e may be null when the result alone reports failure; the presenter then
                    // shows its no-network message.
                    presenter.onSaveError(e);
                }
            }
        };

        IntroductionUpdateTask iut = new IntroductionUpdateTask(context,callback,introduction);
        iut.execute();
    }
}
