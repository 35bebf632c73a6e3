/*
 * A course-list response; convertToCourse maps each row to the teacher's Course model.
 */
package com.peltaren.teacher.task.course.list;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the teacher's course list.
 */
public class CourseListResult extends HttpResult {

    private List<ListBean> list;

    /** A new list on every call, in server order; null rows are skipped. */
    public List<Course> convertToCourse() {
        List<Course> courses = new ArrayList<>();
        if (list != null) {
            for (ListBean bean : list) {
                if (bean != null) {
                    // The argument order is id, name, price, actual_price, and both prices stay as
                    // the text sent.
                    courses.add(new Course(bean.id, bean.name, bean.price, bean.actual_price));
                }
            }
        }
        return courses;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String price;
        private String actual_price;
    }
}
