/*
 * Asks the server, on the v1.4.0 checkAdjust path, for the teacher's current lesson-adjustment
 * situation and parses the reply as an AdjustSituationResult. No parameters are added and the
 * headers are passed on unchanged from the parent, so the request carries only what the parent
 * ApiRequest supplies.
 */
package com.peltaren.teacher.task.teacher.course.lesson.checkadjust;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class CheckAdjustSituationTask extends ApiRequest<AdjustSituationResult> {

    public CheckAdjustSituationTask(Context context,
                         TaskCallback<AdjustSituationResult> callback) {
        super(context, callback, AdjustSituationResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "v1.4.0", "checkAdjust");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
