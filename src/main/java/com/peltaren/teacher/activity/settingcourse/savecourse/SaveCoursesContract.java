package com.peltaren.teacher.activity.settingcourse.savecourse;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.CoursePrice;

import java.util.List;

/**
 * The presenter drives the view: showLoading first, then hideLoading together with exactly one
 * outcome.
 */
public interface SaveCoursesContract {
    interface SaveCourseModel{
        void saveCourse(List<CoursePrice> coursePriceList);
    }
    interface  SaveCoursesView{
        void showLoading();
        void hideLoading();
        void showNetworkError();
        void showFailure(HttpResult result);
        void showSaveSuccess();
    }

    interface SaveCoursesPresenter{
        void saveCourses(List<CoursePrice> coursePrices);
    }
}
