/*
 * Declares the view, model and presenter interfaces for deleting a public course: the presenter
 * passes a course id to the model, and the view learns the outcome through one of three callbacks.
 */
package com.peltaren.teacher.activity.iwantopencourse.deletecourse;

import com.hq.hqlib.types.HttpResult;

/**
 * 删除课程
 */

public interface DeleteCourseContract {
    /**
     * 删除公开课程的view
     */
    interface DeleteCourseView {
        void onDeleteSuccess(String courseId);
        void onDeleteFailed(HttpResult httpResult);
        void onNetworkError();
    }

    /**
     * 删除公开课程的model
     */
    interface DeleteCourseModel {
        void deleteCourse(String courseId);
    }

    /**
     * 删除公开课程的presenter
     */
    interface DeleteCoursePresenter {
        void deleteCourse(String courseId);
    }
}
