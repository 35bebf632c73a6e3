/*
 * Deletes a success case by id, sending the Param as JSON in one body parameter to the delete
 * action, with isGetMethod returning false.
 */
package com.peltaren.teacher.task.teacher.case_.delete;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 删除成功案例
 */

public class DeleteSuccessCaseTask extends ApiRequest<HttpResult> {

    public static class Param {
        public String id;
    }

    /**
     * Must be set before addParam runs, since it is serialized there.
     */
    Param param;

    public DeleteSuccessCaseTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // Gson writes the single id field, so id "7" becomes {"id":"7"}, while a null id is
        // dropped and the body is {}.
        paramList.add(new RequestParam("body", new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/case", "v1.1.0", "delete");
    }
}
