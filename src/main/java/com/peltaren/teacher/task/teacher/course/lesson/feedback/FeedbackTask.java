/*
 * Submits a teacher's lesson feedback as a non-GET request to the v1.5.0 feedback path and reads
 * the reply as an HRFeedback. The FeedbackSubmit is converted to an HPFeedback once, in the
 * constructor, and getBody serializes that object with Gson into the "body" parameter.
 */
package com.peltaren.teacher.task.teacher.course.lesson.feedback;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;

import java.util.HashMap;
import java.util.List;

public class FeedbackTask extends ApiRequest<HRFeedback> {
    private HPFeedback param;

    public FeedbackTask(Context context, TaskCallback<HRFeedback> callback, FeedbackSubmit
            feedback) {
        super(context, callback, HRFeedback.class);

        // Because the conversion happens here, a FeedbackSubmit missing any part that HPFeedback
        // reads fails when the task is constructed, not when the request is sent.
        param = new HPFeedback(feedback);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.5.0", "feedback");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);

    }

    private String getBody() {
        return new Gson().toJson(param);
    }


}
