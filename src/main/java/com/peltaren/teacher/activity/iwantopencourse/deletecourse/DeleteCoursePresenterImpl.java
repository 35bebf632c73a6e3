/*
 * Links a DeleteCourseView to a DeleteCourseModel by acting as the model's RequestCallback.
 * deleteCourse goes straight to the model, and the model's callbacks map to view methods: onStart
 * becomes onNetworkError, onSuccess becomes onDeleteSuccess with the course id, and onComplete
 * becomes onDeleteFailed. onError, onFinish and onCancel do nothing.
 */
package com.peltaren.teacher.activity.iwantopencourse.deletecourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.utils.callback.RequestCallback;

public class DeleteCoursePresenterImpl implements DeleteCourseContract.DeleteCoursePresenter,RequestCallback {
    private DeleteCourseContract.DeleteCourseView view;
    private DeleteCourseContract.DeleteCourseModel model;

    public DeleteCoursePresenterImpl(DeleteCourseContract.DeleteCourseView view, Context context) {
        this.view = view;
        // Passing this presenter as the model's callback is what routes the task results back to
        // the view.
        this.model = new DeleteCourseModel(this, context);
    }
    @Override
    public void onStart() {
        view.onNetworkError();
    }

    @Override
    public void onSuccess(Object data) {
        notifyDeleteSuccess((String) data);
    }

    public void notifyDeleteSuccess(String data) {
        view.onDeleteSuccess(data);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onComplete(HttpResult result) {
        view.onDeleteFailed(result);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void deleteCourse(String courseId) {
        model.deleteCourse(courseId);
    }
}
