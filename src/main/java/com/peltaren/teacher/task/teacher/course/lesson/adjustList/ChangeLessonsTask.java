/*
 * Requests one page of the teacher's lesson-adjustment list from the teacher/course/lesson
 * adjustList path, sending the start and count paging values, and leaves the base list request to
 * parse the reply into the class it was given.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjustList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 调课列表
 */
public class ChangeLessonsTask extends BaseListApiRequest {
    public ChangeLessonsTask(Context context, TaskCallback taskCallback, Class clazz, Map paras) {
        super(context, taskCallback, clazz, paras);
    }

    @Override
    protected void addParam(List params, Map paras) {
        // Both values are cast to String, so paras must hold them as strings, and a missing key
        // sends a null value.
        params.add(new RequestParam("start", (String) paras.get("start")));
        params.add(new RequestParam("count", (String) paras.get("count")));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/course/lesson", "", "adjustList");
    }
}
