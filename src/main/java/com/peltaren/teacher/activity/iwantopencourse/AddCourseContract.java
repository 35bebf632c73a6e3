/*
 * Declares the roles for the course list: a presenter and a model that each start a load, and a
 * view that extends DataCallback for course lists and adds refresh start and stop hooks.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.utils.callback.DataCallback;

import java.util.List;

public interface AddCourseContract {

    interface AddCourseListPresenter {

        void loadCourses();
    }

    interface CourseListModel {

        void loadCourseList();
    }

    interface AddCourseView extends DataCallback<List<Course>> {
        void showRefreshing();
        void stopRefreshing();
    }
}
