/*
 * Submits a course adjustment as one JSON body parameter. The classroom id, the course id and the
 * lessons joined into teach_at go to teacher/course/sold, v1.1.0, adjust. Construction only stores
 * the three values. getBody reads them when addParam runs, so the lessons list is joined at that
 * point rather than when the task is built.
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

/**
 * 倒课请求提交
 */
public class SaveReserveInfoTask extends ApiRequest<SaveReserveInfoResult> {

    private String classroomId;
    private String courseId;
    private List<String> lessons;

    public SaveReserveInfoTask(Context context, TaskCallback<SaveReserveInfoResult> callback, String classroomId, String courseId, List<String> lessons) {
        super(context, callback, SaveReserveInfoResult.class);
        this.classroomId = classroomId;
        this.courseId = courseId;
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
        // Null ids are dropped from the body by put. A JSONException prints its trace and leaves
        // in place the keys put so far.
        try {
            requestParamsBody.put("classroom_id", this.classroomId);
            requestParamsBody.put("course_id", this.courseId);
            requestParamsBody.put("teach_at", DisplayFormatUtils.joinWithComma(this.lessons));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(requestParamsBody.toString());
        return requestParamsBody.toString();
    }

    /**
     * Only delegates to the inherited headers; no header is added here.
     */
    @Override
    protected void setHeader(HashMap<String, String> head) {
        super.setHeader(head);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/sold", "v1.1.0", "adjust");
    }
}
