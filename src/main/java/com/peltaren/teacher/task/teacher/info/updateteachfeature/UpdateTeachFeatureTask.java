/*
 * Posts a teaching-feature update to the teacher/info updateTeachFeature endpoint (v1.1.0) as a
 * non-GET request, sending the caller's Param serialized by Gson as the "body" parameter.
 */
package com.peltaren.teacher.task.teacher.info.updateteachfeature;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class UpdateTeachFeatureTask extends ApiRequest<HttpResult> {

    Param param;

    public UpdateTeachFeatureTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("body", new Gson().toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/info", "v1.1.0", "updateTeachFeature");
    }

    /**
     * Gson writes type and feature as JSON keys. type is "0" unless the caller sets it, and a null
     * feature is left out because Gson skips null fields by default.
     */
    public static class Param {
        public String type = "0";
        public String feature;
    }
}
