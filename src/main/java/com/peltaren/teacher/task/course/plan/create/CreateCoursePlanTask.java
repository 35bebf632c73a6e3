/*
 * Sends a new course plan as one JSON string. The constructor stores the course, syllabus and
 * knowledge point ids, addParam has getBody pack them into a single body parameter, and
 * isGetMethod answers false so the request is not a GET.
 */
package com.peltaren.teacher.task.course.plan.create;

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

public class CreateCoursePlanTask extends ApiRequest<HttpResult> {

    private String courseId;
    private String syllabusId;
    private String knowledgeIds;

    /**
     * @param courseId 课程id
     * @param syllabusId 大纲id
     * @param knowledgeIds 规划的知识点id，用英文半角逗号隔开
     */
    public CreateCoursePlanTask(Context context, TaskCallback<HttpResult> callback, String courseId, String syllabusId, String knowledgeIds) {
        super(context, callback, HttpResult.class);
        this.courseId = courseId;
        this.syllabusId = syllabusId;
        this.knowledgeIds = knowledgeIds;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // All three ids travel inside this one parameter rather than as separate fields.
        params.add(new RequestParam("body", getBody()));
    }

    private String getBody(){
        // Android's JSONObject.put removes a key whose value is null, so a null id is left out of
        // the body instead of being sent as null.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("course_id", courseId);
            jsonBody.put("syllabus_id", syllabusId);
            jsonBody.put("knowledge_ids", knowledgeIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("UpdateCoursePlanTask:", jsonBody.toString());
        return jsonBody.toString();
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("course/plan", "v1.5.0", "create");
    }
}
