/*
 * Reads the server's reply to a feedback submission and converts its data object into a
 * FeedbackResult carrying status, bonus, fine and late duration. Gson fills HRData by field name,
 * except lateDuration, which comes from the late_duration key.
 */
package com.peltaren.teacher.task.teacher.course.lesson.feedback;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.parser.DurationParser;
import com.peltaren.teacher.model.feedback.FeedbackResult;

/**
 * 提交反馈的返回数据
 */
public class HRFeedback extends HttpResult {
    /**
     * These constants are Strings, so comparing them with other strings needs equals, not ==.
     */
    public static final String FEEDBACK_NORMAL = "0";
    public static final String FEEDBACK_NEW_BEE = "1";
    public static final String FEEDBACK_LATE = "2";

    private HRData data;

    /**
     * When data is absent, the caller still gets a new, empty FeedbackResult instead of null.
     */
    public FeedbackResult getFeedbackResult() {
        FeedbackResult result = new FeedbackResult();
        if (DurationParser.isPresent(data, true)) {
            result.setStatus(DurationParser.orEmpty(data.status));
            result.setBonus(DurationParser.orEmpty(data.bonus));
            result.setFine(DurationParser.orEmpty(data.fine));
            result.setLateDuration(DurationParser.orEmpty(data.lateDuration));
        }
        return result;
    }

    public static class HRData {
        private String status;
        private String bonus;
        private String fine;
        @SerializedName(value = "late_duration")
        private String lateDuration;
    }
}
