/*
 * Sends a request to delete one work-experience entry, named by the id in Param, to the
 * teacher/experience delete path of version v1.1.0.
 */
package com.peltaren.teacher.task.teacher.experience.delete;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 删除工作经验
 */
public class DeleteExperienceTask extends ApiRequest<HttpResult> {

    Param param;

    public DeleteExperienceTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Param is serialized with Gson and sent as the single "body" parameter, so the JSON holds
        // only the id, e.g. {"id":"12"}; with Gson's default settings a null id is left out of the
        // JSON.
        String s = new Gson().toJson(param);
        params.add(new RequestParam("body", s));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/experience", "v1.1.0", "delete");
    }

    public static class Param {
        public String id;
    }

}
