/*
 * A page of original lessons; convertToLessons copies each row into the shared Lesson model.
 */
package com.peltaren.teacher.task.course.lesson.originList;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.lesson.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the original lessons of a course whose lessons are being changed, one page at a time.
 */
public class ChangeCourseOriginListResult extends HttpResult {

    private List<ListBean> list;

    /**
     * A new list on every call; a missing list gives an empty one, null rows are skipped.
     */
    public List<Lesson> convertToLessons() {
        List<Lesson> lessons = new ArrayList<>();
        if (list != null) {
            for (ListBean bean : list) {
                if (bean != null) {
                    Lesson lesson = new Lesson();
                    // The row id becomes the lesson id, and teach_at and break_at are passed to
                    // the Lesson setters unchanged, as text.
                    lesson.setLessonId(bean.id);
                    lesson.setTeachAt(bean.teach_at);
                    lesson.setBreakAt(bean.break_at);
                    lessons.add(lesson);
                }
            }
        }
        return lessons;
    }

    /**
     * The fields are named as the JSON keys; they are private but the enclosing class reads them
     * directly.
     */
    public static class ListBean {
        private String id;
        private String teach_at;
        private String break_at;
    }
}
