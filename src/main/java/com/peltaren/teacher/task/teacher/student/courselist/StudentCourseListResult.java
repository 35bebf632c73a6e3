/*
 * Turns a course-list response into StudentDetailItem rows. The deserialized DataBean holds a list
 * of ListBean records whose fields all arrive as strings. convert walks them in order, wraps each
 * hour value in LessonHours and maps the status text to a display label through getLessonType. A
 * null data, a null list or an empty list yields an empty list rather than null.
 */
package com.peltaren.teacher.task.teacher.student.courselist;

import android.annotation.SuppressLint;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.studentdetial.StudentDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员详情-课程列表实体类
 */

@SuppressLint("ParcelCreator")
public class StudentCourseListResult extends BaseListResult {
    public DataBean data;

    @Override
    public List<StudentDetailItem> convert() {
        List<StudentDetailItem> list = new ArrayList<>();

        if (data != null) {
            // Checking both null and size keeps the loop on real entries only; either failing case
            // falls through to return the empty list.
            if (data.list != null && data.list.size() > 0) {

                for (DataBean.ListBean listBean : data.list) {
                    StudentDetailItem item = new StudentDetailItem();
                    item.setId(DurationParser.safeString(listBean.course_id));
                    item.setAllHours(new LessonHours(DurationParser.safeInt(listBean.duration)));
                    item.setItemTitle(DurationParser.safeString(listBean.name));
                    item.setLeftHours(new LessonHours(DurationParser.safeInt(listBean.left_duration)));
                    item.setWaitHours(new LessonHours(DurationParser.safeInt(listBean.wait_duration)));

                    // The label comes from the status code, e.g. "3" becomes 进行中, while an
                    // unlisted code such as "2" becomes an empty string.
                    item.setLessonType(getLessonType(DurationParser.safeString(listBean.status)));
                    item.setReturnedHours(new LessonHours(DurationParser.safeInt(listBean.returned_duration)));
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Maps status codes 1, 3, 5 and 6 to the not started, in progress, completed and withdrawn
     * labels; any other code, including 2 and 4, leaves the empty string.
     */
    private String getLessonType(String status) {
        String lessonType = "";
        switch (status) {
            case "1":
                lessonType = "未开课";
                break;
            case "3":
                lessonType = "进行中";
                break;
            case "5":
                lessonType = "已完成";
                break;
            case "6":
                lessonType = "已退课";
                break;
            default:
                break;
        }
        return lessonType;
    }

    /**
     * Mirrors the response's data object; convert reads only list from it.
     */
    public static class DataBean {
        public String total;
        public List<ListBean> list;

        public static class ListBean {
            public String course_id;
            public String name;
            public String duration;
            public String left_duration;
            public String returned_duration;
            public String wait_duration;
            public String status;
        }
    }
}
