/*
 * Builds the course list request: the constructor stores two paging strings, addParam sends them,
 * getPath names the list endpoint, and the reply is parsed into CourseListResult for the callback.
 */
package com.peltaren.teacher.task.course.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class CourseListTask extends ApiRequest<CourseListResult> {

    private String start;
    private String end;

    public CourseListTask(Context context, TaskCallback<CourseListResult> callback, String start, String end) {
        super(context, callback, CourseListResult.class);
        this.start = start;
        this.end = end;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("start", start));
        // The value stored as end is sent under the key count, so whatever the caller passes as
        // end reaches the server as count.
        params.add(new RequestParam("count", end));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/course", "v1.1.0", "list");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Only defers to the base class, so this request carries the same headers as any other
        // ApiRequest.
        super.setHeader(header);
    }
}
