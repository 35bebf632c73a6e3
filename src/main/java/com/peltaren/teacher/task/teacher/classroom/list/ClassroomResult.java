/*
 * Parses the classroom rows into ListBean and converts them on request into Classroom models,
 * keeping id, name and address as strings.
 */
package com.peltaren.teacher.task.teacher.classroom.list;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.Classroom;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the classrooms the teacher teaches in.
 */
public class ClassroomResult extends HttpResult {

    /**
     * Null when the answer has no list; convertToClassrooms then returns an empty list.
     */
    private List<ListBean> list;

    /** A new list on every call, in server order; null rows are skipped. */
    public List<Classroom> convertToClassrooms() {
        List<Classroom> classrooms = new ArrayList<>();
        if (list != null) {
            for (ListBean bean : list) {
                if (bean != null) {
                    // Values pass through as read, so a missing key gives null in the Classroom.
                    classrooms.add(new Classroom(bean.id, bean.name, bean.address));
                }
            }
        }
        return classrooms;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String address;
    }
}
