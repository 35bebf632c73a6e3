/*
 * Request for one page of the teacher's student list, deserialized into the result class the
 * caller passes in. The start, count and type values are read from args and sent as text, and the
 * path uses the teacher/student module, version v1.7.0 and action list.
 */
package com.peltaren.teacher.task.teacher.student.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 学员列表接口
 */

public class StudentListTask extends BaseListApiRequest<StudentListResult> {

    public StudentListTask(Context context,
                           TaskCallback<StudentListResult> callBack, Class<StudentListResult> resultCls,
                           Map<String, Object> args) {
        super(context, callBack, resultCls, args);
    }


    @Override
    protected void addParam(List<RequestParam> paramList, Map<String, Object> args) {
        // String concatenation turns any value into text, e.g. an Integer 20 for start is sent as
        // "20", and a missing key is sent as "null".
        paramList.add(new RequestParam("start", "" + args.get("start")));
        paramList.add(new RequestParam("count", "" + args.get("count")));
        paramList.add(new RequestParam("type", "" + args.get("type")));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/student", "v1.7.0", "list");
    }
}
