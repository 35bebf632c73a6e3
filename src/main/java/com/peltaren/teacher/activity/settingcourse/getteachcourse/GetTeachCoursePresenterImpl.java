/*
 * Relays the teachable-subject lookup between the view and TeachCourseModel, which it creates with
 * itself as the callback. Each callback except onFinish hides the loading indicator and then shows
 * one outcome.
 */
package com.peltaren.teacher.activity.settingcourse.getteachcourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取可教授课程的Presenter
 */

public class GetTeachCoursePresenterImpl implements TaskCallback<ArrayList<Subject>>,GetTeachCourseContract.GetTeachCoursePresenter{
    private GetTeachCourseContract.GetTeachCourseModel model;
    private GetTeachCourseContract.GetTeachCourseView view;

    public GetTeachCoursePresenterImpl(GetTeachCourseContract.GetTeachCourseView view,Context context){
        this.model = new TeachCourseModel(context,this);
        this.view = view;
    }

    /**
     * The model calls this when the request yields no output, so it is shown as a network error.
     */
    @Override
    public void onStart() {
        view.hideSubjectLoading();
        view.showSubjectNetworkError();
    }

    @Override
    public void onSuccess(ArrayList<Subject> object) {
        view.hideSubjectLoading();
        view.showSubjects(object);
    }

    /**
     * Reached when the cached data has no subjects common to all the grades.
     */
    @Override
    public void onError() {
        view.hideSubjectLoading();
        view.showNoSubject();
    }

    /**
     * The model calls this as the request begins, which is why it shows the loading indicator.
     */
    @Override
    public void onFinish() {
        view.showSubjectLoading();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideSubjectLoading();
        view.showSubjectFailure(result);
    }

    @Override
    public void onCancel() {
        view.hideSubjectLoading();
    }

    @Override
    public void getTeachCourses(List<Grade> grades) {
        model.getTeachCourses(grades);
    }

}
