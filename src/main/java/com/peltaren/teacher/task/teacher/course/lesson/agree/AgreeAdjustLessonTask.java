/*
 * Sends a non-GET request that agrees to a proposed lesson adjustment, identified by the lesson id
 * and adjustment id given to the constructor. addParam puts the JSON text built by getBody under
 * the "body" parameter, and getPath selects the v1.5.0 agree endpoint.
 */
package com.peltaren.teacher.task.teacher.course.lesson.agree;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.async.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeAdjustLessonTask extends ApiRequest<HttpResult> {

    private String lessonId;
    private String lessonAdjustmentId;

    public AgreeAdjustLessonTask(Context context, TaskCallback<HttpResult> callback,
                                 String lessonId, String lessonAdjustmentId) {
        super(context, callback, HttpResult.class);
        this.lessonId = lessonId;
        this.lessonAdjustmentId = lessonAdjustmentId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    /**
     * With lessonId "12" and lessonAdjustmentId "34" this returns
     * {"course_lesson_id":"12","lesson_adjustment_id":"34"}. org.json drops a key whose value is
     * null, so a null id is left out of the body rather than sent as null.
     */
    private String getBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("course_lesson_id", lessonId);
            json.put("lesson_adjustment_id", lessonAdjustmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.5.0", "agree");
    }

}
