package com.zennotor.common.model;

import com.zennotor.common.model.lesson.LessonHours;
import com.zennotor.common.utils.DisplayFormatUtils;

public class TodoEvent {

    /**
     * Type codes are compared as strings, so "2" and "02" are different types.
     */
    public static final String TYPE_ARRANGE_COURSE_OVER_TIME = "10"; // 安排课程：已超时
    public static final String TYPE_STUDENT_ARRANGE_COURSE_WAITING_CONFIRM = "2"; // 学生安排课程：待老师确认
    public static final String TYPE_STUDENT_ARRANGE_COURSE_REFUSED_BY_TEACHER = "3"; // 学生安排课程：老师拒绝
    public static final String TYPE_STUDENT_ARRANGE_COURSE_AGREE_BY_TEACHER = "12"; // 学生安排课程：老师接受
    public static final String TYPE_STUDENT_CHANGE_LESSON_WAITING_CONFIRM = "8"; // 学生改课：待老师确认
    public static final String TYPE_STUDENT_CHANGE_LESSON_REFUSED_BY_TEACHER = "9"; // 学生改课：老师拒绝
    public static final String TYPE_STUDENT_CHANGE_LESSON_AGREE_BY_TEACHER = "13"; // 学生改课：老师接受
    public static final String TYPE_CHANGE_LESSON_OVER_TIME = "11"; // 改课：已超时
    public static final String TYPE_TEACHER_CHANGE_LESSON_WAITING_CONFIRM = "7"; // 老师改课：待学生确认
    public static final String TYPE_TEACHER_CHANGE_LESSON_AGREE_BY_STUDENT = "14"; // 老师改课：学生接受
    public static final String TYPE_TEACHER_CHANGE_LESSON_REFUSED_BY_STUDENT = "15"; // 老师改课：学生拒绝

    // 这些类型的事件只需查看一次
    public static final String[] TYPES_CHECK_ONCE = {TYPE_STUDENT_ARRANGE_COURSE_REFUSED_BY_TEACHER, TYPE_STUDENT_CHANGE_LESSON_REFUSED_BY_TEACHER, TYPE_ARRANGE_COURSE_OVER_TIME, TYPE_CHANGE_LESSON_OVER_TIME,
            TYPE_STUDENT_ARRANGE_COURSE_AGREE_BY_TEACHER, TYPE_STUDENT_CHANGE_LESSON_AGREE_BY_TEACHER, TYPE_TEACHER_CHANGE_LESSON_AGREE_BY_STUDENT, TYPE_TEACHER_CHANGE_LESSON_REFUSED_BY_STUDENT};

    /**
     * applyLessonCount is kept as a String, unlike the int counts in other models.
     */
    private String applyLessonCount;
    private LessonHours applyLessonHours;

    /**
     * id defaults to empty and takes no part in equals or hashCode.
     */
    private String id = "";
    private String type;
    private String applyTime;
    private String teachAt;
    private String startAt;
    private String breakAt;
    /**
     * These four ids default to empty, so an event that never sets them compares on empty strings
     * for those fields.
     */
    private String courseId = "";
    private String lessonId = "";
    private String arrangeCourseId = "";
    private String changeLessonId = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getTeachAt() {
        return teachAt;
    }

    public void setTeachAt(String teachAt) {
        this.teachAt = teachAt;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getApplyLessonCount() {
        return applyLessonCount;
    }

    public void setApplyLessonCount(String applyLessonCount) {
        this.applyLessonCount = applyLessonCount;
    }

    public LessonHours getApplyLessonHours() {
        return applyLessonHours;
    }

    public void setApplyLessonHours(LessonHours applyLessonHours) {
        this.applyLessonHours = applyLessonHours;
    }

    public void setBreakAt(String breakAt) {
        this.breakAt = breakAt;
    }

    public String getBreakAt() {
        return breakAt;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getArrangeCourseId() {
        return arrangeCourseId;
    }

    public void setArrangeCourseId(String arrangeCourseId) {
        this.arrangeCourseId = arrangeCourseId;
    }

    public String getChangeLessonId() {
        return changeLessonId;
    }

    public void setChangeLessonId(String changeLessonId) {
        this.changeLessonId = changeLessonId;
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null. Each id from both sides is normalized before
        // comparison, so for example courseId "" on one event equals whatever toStringOrEmpty
        // gives on the other.
        return o != null
                && o instanceof TodoEvent
                && DisplayFormatUtils.toStringOrEmpty(((TodoEvent) o).courseId).equals(DisplayFormatUtils.toStringOrEmpty(courseId))
                && DisplayFormatUtils.toStringOrEmpty(((TodoEvent) o).lessonId).equals(DisplayFormatUtils.toStringOrEmpty(lessonId))
                && DisplayFormatUtils.toStringOrEmpty(((TodoEvent) o).arrangeCourseId).equals(DisplayFormatUtils.toStringOrEmpty(arrangeCourseId))
                && DisplayFormatUtils.toStringOrEmpty(((TodoEvent) o).changeLessonId).equals(DisplayFormatUtils.toStringOrEmpty(changeLessonId))
                && DisplayFormatUtils.toStringOrEmpty(((TodoEvent) o).type).equals(type);
    }

    @Override
    public int hashCode() {
        // Combines the same five normalized fields with the usual multiplier of 31, in the order
        // courseId, lessonId, arrangeCourseId, changeLessonId, type. If every id normalizes to an
        // empty string and type is "2", the result is 50, because "".hashCode() is 0 and
        // "2".hashCode() is 50.
        int result = DisplayFormatUtils.toStringOrEmpty(courseId).hashCode();
        result = 31 * result + DisplayFormatUtils.toStringOrEmpty(lessonId).hashCode();
        result = 31 * result + DisplayFormatUtils.toStringOrEmpty(arrangeCourseId).hashCode();
        result = 31 * result + DisplayFormatUtils.toStringOrEmpty(changeLessonId).hashCode();
        result = 31 * result + DisplayFormatUtils.toStringOrEmpty(type).hashCode();
        return result;
    }
}
