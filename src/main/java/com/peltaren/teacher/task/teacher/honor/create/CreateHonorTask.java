/*
 * Sends a POST that creates an honor. The caller's Param is held until the base ApiRequest calls
 * addParam, where Gson turns its public fields into a JSON string sent under "body". The reply is
 * read as a plain HttpResult.
 */
package com.peltaren.teacher.task.teacher.honor.create;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * Create Honor任务
 */

public class CreateHonorTask extends ApiRequest<HttpResult> {

    private Param param;

    public CreateHonorTask(Context context, TaskCallback<HttpResult> taskCallback, Param param) {
        super(context, taskCallback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    public void addParam(List<RequestParam> list) {
        // Gson uses the field names as JSON keys, so image_id stays image_id, and with its
        // defaults it leaves out any field that is null.
        list.add(new RequestParam("body",new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/honors", "v1.1.0", "create");
    }

    public static class Param{
        public String image_id; // 图片ID
        public String name; // Honor的名字
        public String description; // Honor的描述
    }
}
