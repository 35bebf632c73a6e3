/*
 * Holds one course-assistant message as plain strings: title, content, date and type, plus the ids
 * of the course, lesson and order and of the related appointment, lesson adjustment or homework
 * record. Nothing is validated or converted on set. Each getter returns the stored value, except
 * getFormatMessageDate, which formats the date on demand.
 */
package com.peltaren.teacher.model.courseassistant;

import com.zennotor.common.utils.DateUtils;

/**
 * 课程助手消息
 */
public class AssistantMessageModel {

    private String courseLessonId;
    private String courseId;
    private String orderId;
    private String messageContent;//消息
    private String messageTitle;
    /**
     * Kept as the raw string; the formatted form comes from getFormatMessageDate.
     */
    private String messageDate;//消息时间
    /**
     * Stored as text only; nothing in this class interprets it.
     */
    private String messageType;
    private String courseAppointmentId;//课程预约ID
    private String lessonAdjustmentId;//调课记录ID
    private String lessonHomeworkId;//课后作业ID

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getCourseLessonId() {
        return courseLessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseLessonId(String courseLessonId) {
        this.courseLessonId = courseLessonId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageDate() {
        return messageDate;
    }

    /**
     * Passes the raw messageDate to DateUtils.formatDate on every call without caching, so the
     * stored value stays as received and getMessageDate still returns it unchanged.
     */
    public String getFormatMessageDate() {
        return DateUtils.formatDate(messageDate);
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCourseAppointmentId() {
        return courseAppointmentId;
    }

    public void setCourseAppointmentId(String courseAppointmentId) {
        this.courseAppointmentId = courseAppointmentId;
    }

    public String getLessonAdjustmentId() {
        return lessonAdjustmentId;
    }

    public void setLessonAdjustmentId(String lessonAdjustmentId) {
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    public String getLessonHomeworkId() {
        return lessonHomeworkId;
    }

    public void setLessonHomeworkId(String lessonHomeworkId) {
        this.lessonHomeworkId = lessonHomeworkId;
    }
}
