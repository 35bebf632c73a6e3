/*
 * Updates an existing success case, sending id, name and description as JSON in one body parameter
 * to the update action, with isGetMethod returning false.
 */
package com.peltaren.teacher.task.teacher.case_.update;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 更新成功案例
 */

public class UpdateSuccessCaseTask extends ApiRequest<HttpResult> {

    public static class Param {
        public String id;
        public String name;
        public String description;
    }

    Param param;

    public UpdateSuccessCaseTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // A default Gson leaves out null fields, so an update with only id and name set sends
        // those two keys and no description key at all.
        paramList.add(new RequestParam("body", new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/case", "v1.1.0", "update");
    }
}
