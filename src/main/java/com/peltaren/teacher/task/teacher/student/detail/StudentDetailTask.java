/*
 * Request for one student's detail header, deserialized into StudentDetailResult. Its only
 * parameter is student_id taken from args, and the path uses the teacher/student module, version
 * v1.7.0 and action detail.
 */
package com.peltaren.teacher.task.teacher.student.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentDetailTask extends BaseListApiRequest<StudentDetailResult> {


    /**
     * Raw types accept any map, but addParam still casts student_id to String, which throws
     * ClassCastException for a value of another type.
     */
    public StudentDetailTask(Context context, TaskCallback taskCallback, Map args) {
        super(context, taskCallback, StudentDetailResult.class, args);
    }

    @Override
    protected void addParam(List<RequestParam> paramList,
                            Map<String, Object> args) {
        paramList.add(new RequestParam("student_id", (String) args.get("student_id")));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/student", "v1.7.0", "detail");
    }

    @Override
    protected void setHeader(HashMap header) {
        super.setHeader(header);
    }
}
