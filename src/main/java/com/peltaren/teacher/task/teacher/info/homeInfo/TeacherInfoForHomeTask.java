/*
 * Describes the request for the teacher home-screen summary, whose response is parsed into
 * TeacherInfoForHomeResult and passed to the callback.
 */
package com.peltaren.teacher.task.teacher.info.homeInfo;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class TeacherInfoForHomeTask extends ApiRequest<TeacherInfoForHomeResult> {

    public TeacherInfoForHomeTask(Context context, TaskCallback<TeacherInfoForHomeResult> taskCallback) {
        super(context, taskCallback, TeacherInfoForHomeResult.class);
    }

    /**
     * Adds no parameters, so the path alone selects the summary endpoint.
     */
    @Override
    protected void addParam(List<RequestParam> params) {}

    @Override
    protected String getPath() {
        return PathBuilder.joinPath("teacher/info", "v1.7.0", "index");
    }
}
