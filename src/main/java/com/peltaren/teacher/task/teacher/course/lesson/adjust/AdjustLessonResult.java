/*
 * Parses the answer's data into AdjustLessonOutput and returns that object unchanged; the result
 * is null when the answer has no data.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjust;

import com.hq.hqlib.types.HttpResult;

/**
 * Answer of asking to change a lesson's time or place: on success the outcome (read straight into
 * AdjustLessonOutput), otherwise the state (60001, 60002, 60004 to 60007) and message.
 */
public class AdjustLessonResult extends HttpResult {

    private AdjustLessonOutput data;

    public AdjustLessonOutput transResultToModel() {
        return data;
    }
}
