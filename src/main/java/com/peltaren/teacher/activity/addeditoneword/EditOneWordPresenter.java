/*
 * Links EditOneWordActivity and EditOneWordModel: save forwards the text to the model, and the
 * model's results come back here to be turned into activity calls.
 */
package com.peltaren.teacher.activity.addeditoneword;

import com.hq.hqlib.exception.ServerException;
import com.peltaren.teacher.R;

public class EditOneWordPresenter {
    EditOneWordModel model;
    EditOneWordActivity activity;

    public EditOneWordPresenter(EditOneWordActivity activity,EditOneWordModel model) {
        this.activity = activity;
        this.model = model;
        model.presenter = this;
    }

    public void save(String s) {
        model.saveOneWord(s);
    }

    public void notifySuccess() {
       activity.onSaveSuccess();
    }

    public void onSaveError(Exception exception) {
        // A ServerException shows its own message; any other exception, or null, shows the
        // no-network string.
        if (exception instanceof ServerException) {
            activity.showErrorMessage(exception.getMessage());
        }else {
            activity.showErrorMessage(activity.getString(R.string.error_no_network));
        }
    }
}
