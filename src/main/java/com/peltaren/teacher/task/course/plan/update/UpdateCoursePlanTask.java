/*
 * Replaces the knowledge points planned for a course. getBody packs the course id and the
 * comma-separated knowledge point ids into one JSON string, which goes out as the body parameter
 * of a non-GET request; unlike the create request, no syllabus id is sent.
 */
package com.peltaren.teacher.task.course.plan.update;

import android.content.Context;
import android.util.Log;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCoursePlanTask extends ApiRequest<HttpResult> {

    private String courseId;
    private String knowledgeIds;

    public UpdateCoursePlanTask(Context context, TaskCallback<HttpResult> callback, String courseId, String knowledgeIds) {
        super(context, callback, HttpResult.class);
        this.courseId = courseId;
        this.knowledgeIds = knowledgeIds;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody(){
        // A null argument leaves its key out, since Android's JSONObject.put removes a key when it
        // is given a null value.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("course_id", courseId);
            jsonBody.put("knowledge_ids", knowledgeIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the exact body string before it is returned as the body parameter.
        Log.d("UpdateCoursePlanTask:", jsonBody.toString());
        return jsonBody.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("course/plan", "v1.5.0", "update");
    }
}
