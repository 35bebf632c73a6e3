/*
 * Fetches the time slots a lesson can be moved to in a given classroom. The response is parsed
 * into EnabledDurationResult, whose convertEnabledLessonDurationMap loads the slots into
 * SessionCache.
 */
package com.peltaren.teacher.task.lesson.time;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 申请改期等时候，获取课的可用时间
 */

public class LessonEnabledDurationTask extends ApiRequest<EnabledDurationResult> {

    private String lessonId;
    private String classroomId;

    public LessonEnabledDurationTask(Context context, TaskCallback<EnabledDurationResult> callback, String lessonId, String classroomId) {
        super(context, callback, EnabledDurationResult.class);
        this.lessonId = lessonId;
        this.classroomId = classroomId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Unlike the other lesson requests, this one sends the id as lesson_id, together with
        // classroom_id; both are passed on as the constructor received them.
        params.add(new RequestParam("lesson_id", lessonId));
        params.add(new RequestParam("classroom_id", classroomId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/time", "v1.5.0", "optionalList");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

}
