package com.peltaren.teacher.activity.settingcourse.savecourse;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.CoursePrice;

import java.util.List;

/**
 * The presenter drives the view: showSaving first, then hideSaving together with exactly one
 * outcome.
 */
public interface SaveCoursesContract {
    interface SaveCourseModel{
        void saveCourse(List<CoursePrice> coursePriceList);
    }
    interface  SaveCoursesView{
        void showSaving();
        void hideSaving();
        void showNetworkError();
        void showFailure(HttpResult result);
        void showSaveSuccess();
    }

    interface SaveCoursesPresenter{
        void saveCourses(List<CoursePrice> coursePrices);
    }
}
