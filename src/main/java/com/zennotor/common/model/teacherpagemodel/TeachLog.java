/*
 * Read-only record of one teaching log entry: the student's name, their grade, when the log was
 * written, the log text and its key teaching points, all fixed at construction.
 */
package com.zennotor.common.model.teacherpagemodel;

import android.text.TextUtils;

import com.zennotor.common.model.e.Grade;

/**
 * 教学日志
 */

public class TeachLog {
    private String studentName;
    private Grade grade;
    private String createLogTime;
    private String teachLog;
    private String teachPoint;

    public TeachLog(String studentName, Grade grade, String createLogTime, String teachLog, String teachPoint) {
        this.studentName = studentName;
        this.grade = grade;
        this.createLogTime = createLogTime;
        this.teachLog = teachLog;
        this.teachPoint = teachPoint;
    }

    public String getStudentName() {
        return studentName;
    }

    public Grade getGrade() {
        return grade;
    }

    public String getCreateLogTime() {
        return createLogTime;
    }

    public String getTeachLog() {
        return teachLog;
    }

    public String getTeachPoint() {
        // Null or empty points are returned unchanged; otherwise the text gets a prefix, so "函数"
        // becomes "授课要点:函数".
        return (TextUtils.isEmpty(teachPoint))?teachPoint:"授课要点:"+teachPoint;
    }
}
