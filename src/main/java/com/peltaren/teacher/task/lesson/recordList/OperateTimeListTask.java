/*
 * Requests the operation-record list for one lesson; OperateTimeListResult then turns the response
 * into LessonNodeTime items.
 */
package com.peltaren.teacher.task.lesson.recordList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.utils.cache2.TransformCache;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class OperateTimeListTask extends ApiRequest<OperateTimeListResult> {

    private String lessonId = "";

    public OperateTimeListTask(Context context, TaskCallback<OperateTimeListResult> callback, String lessonId) {
        super(context, callback, OperateTimeListResult.class);
        this.lessonId = lessonId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Sent as course_lesson_id, the same key that the lesson-plan detail request uses.
        params.add(new RequestParam("course_lesson_id", lessonId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson", "v1.5.0", "recordList");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        // TransformCache.reset() runs each time headers are built for this request, before the
        // base class adds its own headers.
        TransformCache.reset();
        super.setHeader(headers);
    }

}
