/*
 * Sits between the course price screen and its model. requestPriceList forwards the chosen grades
 * and subject to a model that the presenter builds itself, passing itself to that model. Its
 * TaskCallback methods turn each task event into calls on the view: showing data, the error view,
 * an error message or the empty state. The loading indicator is shown or hidden from those same
 * callbacks.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.List;

public class SettingCoursePresenter implements SettingCourseContract.PriceListPresenter, TaskCallback<List<CoursePrice>> {
    // view
    private SettingCourseContract.CoursePriceListView view;
    // Model
    private SettingCourseContract.CoursePriceListModel model;

    public SettingCoursePresenter(SettingCourseContract.CoursePriceListView view, Context context) {
        this.view = view;
        // The model is created here with this presenter as its first argument, so each presenter
        // owns exactly one model.
        model = new CoursePriceListModel(this, context);
    }

    @Override
    public void onStart() {
        view.hideLoading();
        view.showEmpty();
    }

    @Override
    public void onSuccess(List<CoursePrice> coursePrices) {
        view.hideLoading();
        view.showData(coursePrices);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showErrorView();
    }

    @Override
    public void onFinish() {
        view.showLoading();
    }

    @Override
    public void onComplete(HttpResult requestResult) {
        view.hideLoading();
        // Passes the whole request result on; nothing is taken out of it here.
        view.showErrorMessage(requestResult);
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }

    /**
     * 请求课程价格
     *
     * @param grades
     * @param subject
     */
    @Override
    public void requestPriceList(List<Grade> grades, Subject subject) {
        model.loadPriceList(grades, subject);
    }
}
