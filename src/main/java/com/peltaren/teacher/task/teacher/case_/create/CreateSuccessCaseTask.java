/*
 * Creates a success case by sending a Param with name and description as JSON in one body
 * parameter, with isGetMethod returning false.
 */
package com.peltaren.teacher.task.teacher.case_.create;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 新建成功案例
 */

public class CreateSuccessCaseTask extends ApiRequest<HttpResult> {

    public static class Param {
        public String name;
        public String description;
    }

    Param param;

    public CreateSuccessCaseTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // A default Gson writes the public fields under their own names and leaves out null
        // fields, so name "A" with a null description gives {"name":"A"}.
        paramList.add(new RequestParam("body", new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/case", "v1.1.0", "create");
    }
}
