/*
 * Declares the roles for looking up teachable subjects for a set of grades: the presenter forwards
 * a request to the model, and the view offers one method per loading, empty, network-error,
 * server-failure or success state.
 */
package com.peltaren.teacher.activity.settingcourse.getteachcourse;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.practice.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类是获取可教授课程的的精灵
 */

public interface GetTeachCourseContract {

    interface GetTeachCourseModel {
        void getTeachCourses(List<Grade> grades);
    }

    interface GetTeachCourseView {

        void showNoSubject();

        void showSubjectLoading();

        void hideSubjectLoading();

        void showSubjectNetworkError();

        void showSubjectFailure(HttpResult result);

        void showSubjects(ArrayList<Subject> subjects);
    }

    interface GetTeachCoursePresenter {
        void getTeachCourses(List<Grade> grades);
    }
}
