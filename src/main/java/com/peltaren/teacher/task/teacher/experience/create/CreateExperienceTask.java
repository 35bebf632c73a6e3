/*
 * Sends a request to create a work-experience entry. The constructor stores the caller's Param,
 * and the overriding methods give ApiRequest a non-GET flag, the path and the whole Param as one
 * JSON string under the "body" key.
 */
package com.peltaren.teacher.task.teacher.experience.create;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 创建工作经验信息
 */
public class CreateExperienceTask extends ApiRequest<HttpResult> {

    private Param param;

    public CreateExperienceTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);

        // An end date of "至今" (to date) is rewritten to "9999-12" before the Param is kept; the
        // caller's own object is changed in place, so param must not be null.
        if ("至今".equals(param.end_at)) {
            param.end_at = "9999-12";
        }
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        String s = new Gson().toJson(param);
        params.add(new RequestParam("body", s));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/experience", "v1.1.0", "create");
    }

    public static class Param  {
        public String name;
        public String description;
        public String start_at;
        public String end_at;
    }

}
