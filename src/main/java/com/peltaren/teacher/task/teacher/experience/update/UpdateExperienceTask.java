/*
 * Sends a request to update an existing work-experience entry. It sends the same fields as
 * creation plus the entry's id, serialized from Param into one JSON "body" parameter for the
 * update path.
 */
package com.peltaren.teacher.task.teacher.experience.update;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 更新工作经验
 */
public class UpdateExperienceTask extends ApiRequest<HttpResult> {

    private Param param;

    public UpdateExperienceTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);

        // As on creation, an end date of "至今" is rewritten to "9999-12" in the caller's Param
        // before it is kept, so an open-ended entry is sent with that far-future month.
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
        String body = new Gson().toJson(param);
        params.add(new RequestParam("body", body));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/experience", "v1.1.0", "update");
    }

    public static class Param  {
        public String id;
        public String name;
        public String description;
        public String start_at;
        public String end_at;
    }

}
