/*
 * Connects the course-list screen to CourseListModel. loadCourses starts the model's fetch, and
 * because the model is built with this presenter as its TaskCallback, results come back through
 * the callback methods below. Each of those methods switches the view's refresh, loading, error
 * and list states.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.List;

public class CourseListPresenter implements AddCourseContract.AddCourseListPresenter, TaskCallback<List<Course>> {
    private AddCourseContract.AddCourseView view;
    private CourseListModel model;
    private Context context;

    public CourseListPresenter(Context context, AddCourseContract.AddCourseView view) {
        this.context = context;
        this.view = view;
        // Passing this as the callback is what routes the model's results back into onStart,
        // onSuccess and the other callbacks.
        this.model = new CourseListModel(this, context);
    }

    @Override
    public void loadCourses() {
        model.loadCourseList();
    }

    @Override
    public void onStart() {
        view.stopRefreshing();
        view.hideErrorView();
        view.showLoading();
    }

    @Override
    public void onFinish() {
        view.hideList();
    }

    @Override
    public void onSuccess(List<Course> result) {
        view.stopRefreshing();
        view.hideErrorView();
        view.hideLoading();
        // Refresh, error and loading indicators are all cleared before showData, so the list does
        // not appear under a spinner or error view.
        view.showData(result);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.stopRefreshing();
        view.showErrorView();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.stopRefreshing();
        // Unlike onError, this passes the HttpResult to the view for a message and leaves the
        // loading and error views as they are.
        view.showErrorMessage(result);
    }

    @Override
    public void onCancel() {
        view.stopRefreshing();
    }
}
