/*
 * Sends a check for a classroom against a set of lessons to course/classroom, v1.1.0, check. The
 * classroom id and the lessons form a JSON string sent as the single body parameter; the lessons
 * are first joined by DisplayFormatUtils.joinWithComma into teach_at. JudgeResult is given as the
 * result type, and it adds no fields to HttpResult.
 */
package com.peltaren.teacher.task.reversecourse;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JudgeCommunityValidTask extends ApiRequest<JudgeResult> {

    private String classroomId;
    private List<String> lessons;

    public JudgeCommunityValidTask(Context context, TaskCallback<JudgeResult> callback, String classroomId, List<String> lessons) {
        super(context, callback, JudgeResult.class);
        this.classroomId = classroomId;
        this.lessons = lessons;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    private String getBody() {
        JSONObject requestParamsBody = new JSONObject();
        // A null classroomId makes put remove the key, so classroom_id is left out rather than
        // sent as null. If a put fails, the trace is printed and the partial body is returned.
        try {
            requestParamsBody.put("classroom_id", this.classroomId);
            requestParamsBody.put("teach_at", DisplayFormatUtils.joinWithComma(this.lessons));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(requestParamsBody.toString());
        return requestParamsBody.toString();
    }

    /**
     * Only delegates to the inherited header setup.
     */
    @Override
    protected void setHeader(HashMap<String, String> head) {
        super.setHeader(head);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("course/classroom", "v1.1.0", "check");
    }
}
