/*
 * Drives the course-saving view from SaveCourseModel, which it creates with itself as the
 * callback. saveCourses starts the request; the callbacks show the saving indicator at start and
 * later hide it alongside a success, server-failure or network-error message.
 */
package com.peltaren.teacher.activity.settingcourse.savecourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.List;

public class SaveCoursesPresenterImpl implements TaskCallback,SaveCoursesContract.SaveCoursesPresenter{
    private SaveCoursesContract.SaveCourseModel  model;
    private SaveCoursesContract.SaveCoursesView view;

    public SaveCoursesPresenterImpl( SaveCoursesContract.SaveCoursesView view, Context context){
        this.model = new SaveCourseModel(context,this);
        this.view = view;
    }

    /**
     * Called by the model when the request returned nothing, so it reports a network error.
     */
    @Override
    public void onStart() {
        view.hideSaving();
        view.showNetworkError();
    }

    @Override
    public void onSuccess(Object object) {
        view.hideSaving();
        view.showSaveSuccess();
    }

    @Override
    public void onError() {
        //保存并不会走到这个方法
    }

    /**
     * Called as the task starts, hence the indicator is shown here.
     */
    @Override
    public void onFinish() {
        view.showSaving();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideSaving();
        view.showFailure(result);
    }

    @Override
    public void onCancel() {
        view.hideSaving();
    }

    @Override
    public void saveCourses(List<CoursePrice> coursePrices) {
        model.saveCourse(coursePrices);
    }
}
