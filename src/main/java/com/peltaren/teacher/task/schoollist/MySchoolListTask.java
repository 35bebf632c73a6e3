/*
 * Requests the teacher's classroom list. No parameters are added, the path comes from PathBuilder
 * with teacher/classroom, v1.1.0 and list, and MySchoolListResult is the result class given to
 * ApiRequest.
 */
package com.peltaren.teacher.task.schoollist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 学校列表接口
 */

public class MySchoolListTask extends ApiRequest<MySchoolListResult> {

    public MySchoolListTask(Context context, TaskCallback callback) {
        super(context, callback, MySchoolListResult.class);
    }

    /**
     * Left empty, so the request carries no parameters of its own.
     */
    @Override
    protected void addParam(List<RequestParam> paramList) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/classroom", "v1.1.0", "list");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }


}
