/*
 * A response carrying the feedback types under the JSON key "list".
 */
package com.peltaren.teacher.task.app.suggest;

import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.feedback.FeedbackType;

import java.util.ArrayList;

/**
 * Answer of the feedback type list.
 */
public class FeedbackTypeListResult extends HttpResult {

    @SerializedName("list")
    private ArrayList<FeedbackType> feedbackTypeList;

    /**
     * Returns the parsed list itself, which is null when the field was never set.
     */
    public ArrayList<FeedbackType> getFeedbackTypeList() {
        return feedbackTypeList;
    }
}
