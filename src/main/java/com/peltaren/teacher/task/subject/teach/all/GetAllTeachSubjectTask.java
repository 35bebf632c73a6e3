/*
 * Requests all subjects a teacher can teach. No parameters are sent, the path is built from
 * subject/teach, v1.1.0 and all, and TeachSubjectsResult is the result class handed to ApiRequest.
 */
package com.peltaren.teacher.task.subject.teach.all;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class GetAllTeachSubjectTask extends ApiRequest<TeachSubjectsResult> {


    /**
     * Unlike the raw callbacks in the other tasks, this callback is typed to TeachSubjectsResult.
     */
    public GetAllTeachSubjectTask(Context context, TaskCallback<TeachSubjectsResult> callback) {
        super(context, callback, TeachSubjectsResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("subject/teach", "v1.1.0", "all");
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }
}
