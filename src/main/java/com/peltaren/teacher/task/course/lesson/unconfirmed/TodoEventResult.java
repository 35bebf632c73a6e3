package com.peltaren.teacher.task.course.lesson.unconfirmed;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;

import java.util.ArrayList;

public class TodoEventResult extends HttpResult {

    private java.util.List<List> list;

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public java.util.List<List> getList() {
        return list;
    }

    /**
     * Returns a new list on each call, empty when no rows were parsed or the row list is empty.
     * Null rows are skipped, so the result can be shorter than the parsed list.
     */
    public java.util.List<TodoEvent> convertToTodoEvents() {
        // This local list shadows the field. The parsed rows are reached through this.list in the
        // loop below, and the bare name refers to the result.
        java.util.List<TodoEvent> list = new ArrayList<>();
        if (null != this.list && this.list.size() > 0) {
            for (List aList : this.list) {
                if (aList != null) {
                    TodoEvent event = new TodoEvent();
                    event.setCourseId(DisplayFormatUtils.toStringOrEmpty(aList.course_id));
                    event.setLessonId(DisplayFormatUtils.toStringOrEmpty(aList.course_lesson_id));
                    // Several keys are renamed on the way: lesson_adjustment_id becomes the
                    // change-lesson id, course_appointment_id the arrange-course id,
                    // course_appoint_count the applied lesson count, and apply_at the apply time.
                    event.setChangeLessonId(DisplayFormatUtils.toStringOrEmpty(aList.lesson_adjustment_id));
                    event.setArrangeCourseId(DisplayFormatUtils.toStringOrEmpty(aList.course_appointment_id));
                    event.setApplyLessonCount(DisplayFormatUtils.toStringOrEmpty(aList.course_appoint_count));
                    // The duration is the one field turned into a number: the parseLongSafe result
                    // is wrapped in a LessonHours, while the count stays text.
                    event.setApplyLessonHours(new LessonHours(DisplayFormatUtils.parseLongSafe(aList.course_appoint_duration)));
                    event.setApplyTime(DisplayFormatUtils.toStringOrEmpty(aList.apply_at));
                    event.setStartAt(DisplayFormatUtils.toStringOrEmpty(aList.start_at));
                    event.setTeachAt(DisplayFormatUtils.toStringOrEmpty(aList.teach_at));
                    event.setBreakAt(DisplayFormatUtils.toStringOrEmpty(aList.break_at));
                    event.setType(DisplayFormatUtils.toStringOrEmpty(aList.type));
                    list.add(event);
                }
            }
        }

        return list;
    }

    /**
     * Each field holds one response value as text, including the appointment count and duration,
     * and only convertToTodoEvents interprets them.
     */
    public class List {
        private String course_id;
        private String course_lesson_id;
        private String lesson_adjustment_id;
        private String course_appointment_id;
        private String apply_at;
        private String start_at;
        private String teach_at;
        private String break_at;
        private String course_appoint_count;
        private String course_appoint_duration;
        private String type;

        public String getBreak_at() {
            return break_at;
        }

        public void setBreak_at(String break_at) {
            this.break_at = break_at;
        }

        public String getCourse_appoint_count() {
            return course_appoint_count;
        }

        public void setCourse_appoint_count(String course_appoint_count) {
            this.course_appoint_count = course_appoint_count;
        }

        public String getCourse_appoint_duration() {
            return course_appoint_duration;
        }

        public void setCourse_appoint_duration(String course_appoint_duration) {
            this.course_appoint_duration = course_appoint_duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setTeach_at(String teach_at) {
            this.teach_at = teach_at;
        }

        public String getTeach_at() {
            return teach_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public String getApply_at() {
            return apply_at;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_lesson_id() {
            return course_lesson_id;
        }

        public void setCourse_lesson_id(String course_lesson_id) {
            this.course_lesson_id = course_lesson_id;
        }

        public String getLesson_adjustment_id() {
            return lesson_adjustment_id;
        }

        public void setLesson_adjustment_id(String lesson_adjustment_id) {
            this.lesson_adjustment_id = lesson_adjustment_id;
        }

        public String getCourse_appointment_id() {
            return course_appointment_id;
        }

        public void setCourse_appointment_id(String course_appointment_id) {
            this.course_appointment_id = course_appointment_id;
        }
    }
}
