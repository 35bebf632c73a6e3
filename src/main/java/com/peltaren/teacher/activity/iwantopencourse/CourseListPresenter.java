package com.peltaren.teacher.activity.iwantopencourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.utils.callback.RequestCallback;

import java.util.List;

/**
 * Serves as the model's callback. Every callback except onFinish stops the refresh indicator.
 */
public class CourseListPresenter implements AddCourseContract.AddCourseListPresenter, RequestCallback<List<Course>> {
    private AddCourseContract.AddCourseView view;
    private CourseListModel model;
    private Context context;

    public CourseListPresenter(Context context, AddCourseContract.AddCourseView view) {
        this.context = context;
        this.view = view;
        this.model = new CourseListModel(this, context);
    }

    @Override
    public void loadCourses() {
        model.loadCourseList();
    }

    @Override
    public void onStart() {
        view.hideLoading();
        view.hideErrorView();
        // No result came back: the refresh stops and the load error shows.
        view.showLoadError();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(List<Course> result) {
        view.hideLoading();
        view.hideErrorView();
        view.hideContent();
        view.onDataLoaded(result);
    }

    @Override
    public void onError() {
        view.hideContent();
        view.hideLoading();
        view.showEmpty();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        // Unlike onSuccess and onError, this leaves the loading view as it is and passes the raw
        // result to the view.
        view.showRequestError(result);
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }
}
