/*
 * Assigns a homework to a lesson. The constructor builds an HPAssignHomework from the Homework
 * model and lesson id, and addParam serialises it with Gson into a single "body" parameter.
 * isGetMethod returning false asks the base for a non-GET call to the v1.5.0 "assign" path.
 */
package com.peltaren.teacher.task.lesson.homework.assign;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.model.Homework;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 布置作业
 */
public class AssignHomeworkTask extends ApiRequest<HttpResult> {

    private HPAssignHomework param;

    public AssignHomeworkTask(Context context, TaskCallback<HttpResult> callback, Homework homework,
                              String lessonId) {
        super(context, callback, HttpResult.class);
        // The payload is built here, once, so its values are read from the Homework at
        // construction time rather than when the request is sent.
        param = new HPAssignHomework(homework, lessonId);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("body", getBody()));
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    private String getBody() {
        Gson gson = new Gson();
        return gson.toJson(param);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0",
                "assign");
    }


}
