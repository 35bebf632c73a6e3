/*
 * Sends a POST that deletes one honor by id. The caller's Param goes as Gson-made JSON under the
 * key "body", and the reply is read as a plain HttpResult.
 */
package com.peltaren.teacher.task.teacher.honor.delete;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 删除Honor
 */

public class DeleteHonorTask extends ApiRequest<HttpResult> {

    private Param param;

    public DeleteHonorTask(Context context, TaskCallback<HttpResult> taskCallback, Param param) {
        super(context, taskCallback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // A new Gson is built on every call; with its defaults an unset id is left out, so the
        // body becomes {}.
        list.add(new RequestParam("body",new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/honors", "v1.1.0", "delete");
    }

    public static class Param{
        public String id; //老师的honorId
    }
}
