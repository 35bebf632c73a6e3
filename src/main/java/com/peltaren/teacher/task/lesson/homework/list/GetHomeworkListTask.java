/*
 * Fetches the homework list of one course lesson from the v1.5.0 "list" path, sending the id as
 * course_lesson_id. The reply is parsed as HRGetHomeworkList, whose convertToHomeworkList builds
 * Homework models.
 */
package com.peltaren.teacher.task.lesson.homework.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 获取课节作业列表任务
 * ============
 */
public class GetHomeworkListTask extends ApiRequest<HRGetHomeworkList> {

    /**
     * The empty default is always overwritten by the constructor, possibly with null.
     */
    String id = "";

    public GetHomeworkListTask(Context context, TaskCallback<HRGetHomeworkList> callback, String id) {
        super(context, callback, HRGetHomeworkList.class);
        this.id = id;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("course_lesson_id", id));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0",
                "list");
    }


}
