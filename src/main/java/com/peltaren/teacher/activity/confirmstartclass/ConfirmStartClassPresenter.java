/*
 * Sits between the start-class page (View) and ConfirmStartClassModel. The page calls load
 * methods, the presenter turns them into model requests, and the model calls back into the
 * presenter, which updates the page or shows a dialog. The constructor builds the model itself and
 * hands it this, so presenter and model refer to each other for the page's lifetime.
 */
package com.peltaren.teacher.activity.confirmstartclass;

import android.content.Context;

import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.task.course.lesson.begin.StartClassResult;
import com.peltaren.teacher.task.course.lesson.begin.StartClassTask;

import java.util.ArrayList;

/**
 * 老师上课页Presenter: passes the model's results on to the page.
 */
public class ConfirmStartClassPresenter implements ConfirmStartClassContract.Presenter {

    private Context context;
    private ConfirmStartClassContract.View view;
    private ConfirmStartClassContract.Model model;

    public ConfirmStartClassPresenter(Context context, ActivityViewHelper viewHelper,
                                      ConfirmStartClassContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new ConfirmStartClassModel(context, viewHelper, this);
    }

    @Override
    public void loadLateRules() {
        model.loadLateRuleData();
    }

    @Override
    public void setLoadingState(int tip) {
        // The tip value goes straight to the page's showLateReasonLayout; nothing else happens
        // here.
        view.showLateReasonLayout(tip);
    }

    /**
     * A late sign-in first shows the late minutes and the fine; the page closes after the dialog.
     */
    @Override
    public void handleStartClassResult(StartClassResult.StartClassMsg msg) {
        // late_duration is parsed with toIntOrZero, so null or non-numeric text counts as on time.
        // For "5", the dialog says 5 minutes late and shows the fine in yuan. Either way the page
        // finishes with 0; for a late sign-in that only happens from the dialog button's callback.
        if (msg != null && DisplayFormatUtils.toIntOrZero(msg.late_duration) > 0) {
            ConfirmDialog.createUnCancelSingleOptionDialog(context, "您已迟到" + msg.late_duration + "分钟，罚款"
                    + DisplayFormatUtils.toStringOrEmpty(msg.fine) + "元", "知道了", () -> view.onStartClassFinished(0));
        } else {
            view.onStartClassFinished(0);
        }
    }

    @Override
    public void showErrorDialog(String error) {
        ConfirmDialog.createSingleOptionDialog(context, error, "知道了", null);
    }

    @Override
    public void loadStartClassMessage(String lessonId, boolean arrivedAtClassroom, Address address) {
        // Flattens the address into task parameters, with longitude and latitude turned into
        // strings by String.valueOf; address must be non-null because its getters are called
        // directly.
        model.loadStartClassMsg(new StartClassTask.Params(lessonId, arrivedAtClassroom, address.getProvince(),
                address.getCity(), address.getDistrict(), address.getDetail(),
                String.valueOf(address.getLongitude()), String.valueOf(address.getLatitude())));
    }

    @Override
    public void showLateReasonList(ArrayList<String> rules) {
        view.showLateRules(rules);
    }

    /**
     * The lesson changed on the server: the page closes and tells the lists to reload.
     */
    @Override
    public void resetStartState() {
        view.onStartClassFinished(0);
    }
}
