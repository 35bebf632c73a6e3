/*
 * Requests optional class times for a course from course/time, v1.1.0, optional, with
 * SelectSchoolTimeResult as the result type. Unlike the body-style tasks, course_id and start_date
 * go as two separate request parameters. isGetMethod is not overridden here, so the inherited
 * setting applies.
 */
package com.peltaren.teacher.task.reversecourse;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class SelectTimeDetailTask extends ApiRequest<SelectSchoolTimeResult> {

    private String courseId;
    private String startDate;

    public SelectTimeDetailTask(Context context, TaskCallback<SelectSchoolTimeResult> callback,
                                String courseId, String startDate) {
        super(context, callback, SelectSchoolTimeResult.class);
        this.courseId = courseId;
        this.startDate = startDate;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
        params.add(new RequestParam("start_date", startDate));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("course/time", "v1.1.0", "optional");
    }

    /**
     * Only delegates to the inherited headers.
     */
    @Override
    protected void setHeader(HashMap<String, String> head) {
        super.setHeader(head);
    }

}
