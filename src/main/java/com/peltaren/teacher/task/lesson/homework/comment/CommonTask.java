/*
 * Submits a teacher's comment on a homework. The caller fills a Param with the homework id, the
 * provide type and a Comment holding the achievement and content. addParam turns that Param into
 * JSON under a single "body" parameter for a non-GET request to the v1.5.0 "comment" path.
 */
package com.peltaren.teacher.task.lesson.homework.comment;

import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 作业评语提交接口
 */
public class CommonTask extends ApiRequest {

    Param param;

    public CommonTask(Context context, TaskCallback<HttpResult> callback, Param param) {
        super(context, callback, HttpResult.class);
        this.param = param;
    }

    @Override
    protected void addParam(List params) {
        Gson gson = new Gson();
        params.add(new RequestParam("body", gson.toJson(param)));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0",
                "comment");
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Gson serialises these public fields under these exact names, and a default Gson instance
     * leaves out any field that is null.
     */
    public static class Param {
        public String homework_id;
        public String provide_type;
        public Comment comment;
    }

    public static class Comment {
        public String achievement;
        public String content;
    }
}
