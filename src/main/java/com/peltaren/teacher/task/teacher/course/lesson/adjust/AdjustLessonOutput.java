/*
 * Read-only holder of the two values a successful lesson-change answer carries; both are strings
 * and may be null.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjust;

/**
 * Outcome of a lesson-change request: status "1" comes with a tip the teacher must acknowledge.
 */
public class AdjustLessonOutput {

    private String status;
    private String tip;

    public String getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }
}
