/*
 * Fetches the saved plan for one course: the stored course id is sent as course_id, and the reply
 * is parsed into CoursePlanResult, whose helpers give the knowledge point list and the syllabus
 * id.
 */
package com.peltaren.teacher.task.course.plan.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class CoursePlanTask extends ApiRequest<CoursePlanResult> {
    private String courseId;

    public CoursePlanTask(Context context, TaskCallback<CoursePlanResult> callback, String courseId) {
        super(context, callback, CoursePlanResult.class);
        this.courseId = courseId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_id", courseId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("course/plan", "v1.5.0", "detail");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only defers to the base class and adds no headers of its own.
        super.setHeader(header);
    }
}
