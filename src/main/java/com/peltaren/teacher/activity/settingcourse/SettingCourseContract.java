/*
 * Groups the three roles of the course price screen: a model that loads prices for a set of grades
 * and a subject, a presenter that the screen asks for that list, and a view that receives the
 * result as a DataCallback over a list of CoursePrice.
 */
package com.peltaren.teacher.activity.settingcourse;

import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.utils.callback.DataCallback;

import java.util.List;

/**
 * 设置课程价格
 *
 */
public interface SettingCourseContract {
    // 设置课程列表Model
    interface CoursePriceListModel {
        // 加载数据
        public void loadPriceList(List<Grade> grades, Subject subject);
    }

    // 设置课程列表Presenter
    interface PriceListPresenter {
        public void requestPriceList(List<Grade> grades, Subject subject);
    }

    // 设置课程列表View
    interface CoursePriceListView extends DataCallback<List<CoursePrice>> {

    }
}
