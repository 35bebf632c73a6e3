/*
 * Asks for selectable classrooms for a teacher, optionally near a location, at course/classroom,
 * v1.5.0, optional. The parameter object's fields are read only when getBody builds the JSON
 * string sent as the body parameter.
 */
package com.peltaren.teacher.task.reversecourse;

import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectClassroomListTask extends ApiRequest<SelectClassroomResult> {

    /**
     * Must not be null when the request builds its body.
     */
    private SelectClassroomListParameter parameter;


    public SelectClassroomListTask(Context context, TaskCallback<SelectClassroomResult> callback, SelectClassroomListParameter parameter) {
        super(context, callback, SelectClassroomResult.class);
        this.parameter = parameter;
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
        try {
            requestParamsBody.put("teacher_id", parameter.teacherId);
            // "-1" marks an unknown location; coordinates are sent only when both are known
            if (!TextUtils.equals(parameter.latitude, "-1") && !TextUtils.equals(parameter.longitude, "-1")) {
                requestParamsBody.put("latitude", parameter.latitude);
                requestParamsBody.put("longitude", parameter.longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(requestParamsBody.toString());
        return requestParamsBody.toString();
    }

    @Override
    protected void setHeader(HashMap<String, String> head) {
        super.setHeader(head);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("course/classroom", "v1.5.0", "optional");
    }


    /**
     * A plain holder filled by the caller; each value is sent as a string.
     */
    public static class SelectClassroomListParameter {
        public String teacherId;
        public String latitude;
        public String longitude;
    }
}
