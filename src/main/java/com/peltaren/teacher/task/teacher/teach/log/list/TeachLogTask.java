/*
 * Describes the API request for a teacher's teaching-log list: ApiRequest receives the callback
 * and TeachLogResult as the parse target, and this subclass adds the teacher_id parameter and the
 * versioned list path.
 */
package com.peltaren.teacher.task.teacher.teach.log.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class TeachLogTask extends ApiRequest<TeachLogResult> {

    private String teacherId;

    public TeachLogTask(Context context, TaskCallback<TeachLogResult> callback, String teacherId) {
        super(context, callback, TeachLogResult.class);
        this.teacherId = teacherId;
    }

    @Override
    protected void addParam(List<RequestParam> params) {

        // Only the teacher id is sent; the request carries no paging parameters.
        params.add(new RequestParam("teacher_id", teacherId));

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/teach/log", "v1.6.0", "list");
    }
    @Override
    protected void setHeader(HashMap<String,String> headerMap){
        super.setHeader(headerMap);
    }
}
