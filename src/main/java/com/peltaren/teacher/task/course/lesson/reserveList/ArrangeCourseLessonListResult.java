/*
 * Parses a lesson-list response that holds a total count as text and a list of rows, and turns
 * those rows into Lesson models. The nested List class is the row type. Its name hides
 * java.util.List inside this file, which is why every collection type here is written out in full.
 */
package com.peltaren.teacher.task.course.lesson.reserveList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;

import java.util.ArrayList;

public class ArrangeCourseLessonListResult extends HttpResult {

    private String total;
    private java.util.List<List> list;

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    /**
     * Builds a new list on each call. It is returned empty when no rows were parsed, null rows are
     * skipped, and only the id, teach time and break time of each row are copied into a fresh
     * Lesson.
     */
    public java.util.List<Lesson> convertToLessons() {
        java.util.List<Lesson> lessons = new ArrayList<>();
        if (list != null) {
            for (List list : this.list) {
                if (list != null) {
                    Lesson lesson = new Lesson();
                    lesson.setLessonId(list.getId());
                    lesson.setTeachAt(list.teach_at);
                    lesson.setBreakAt(list.break_at);
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    public class List {
        private String id;
        private String teach_at;
        private String break_at;

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }

    }
}
