/*
 * Saves the knowledge points chosen for a lesson. It sends a non-GET request whose single body
 * parameter is a JSON object. The reply is read only as a plain HttpResult, with no payload of its
 * own.
 */
package com.peltaren.teacher.task.lesson.savekeywords;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveLessonKeywords extends ApiRequest<HttpResult> {

    private String lessonId;
    /**
     * Placed into the JSON as a single string value; this class does not split or check it.
     */
    private String knowledgeIds;

    public SaveLessonKeywords(Context context, TaskCallback<HttpResult> callback, String lessonId, String knowledgeIds) {
        super(context, callback, HttpResult.class);
        this.lessonId = lessonId;
        this.knowledgeIds = knowledgeIds;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Both values travel inside the one body parameter rather than as separate request
        // parameters.
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("course_lesson_id", lessonId);
            object.put("knowledge_ids", knowledgeIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text holds two keys, course_lesson_id and knowledge_ids.
        return object.toString();
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/plan", "v1.5.0", "saveKeywords");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false moves the base request away from GET.
        return false;
    }
}
