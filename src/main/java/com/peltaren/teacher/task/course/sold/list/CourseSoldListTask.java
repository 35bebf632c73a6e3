/*
 * Requests one page of sold courses, filtered by status. addParam reads its three values from the
 * CourseListPram given at construction, so that object must be non-null and filled before the
 * request is sent. The answer is parsed into CourseSoldListResult.
 */
package com.peltaren.teacher.task.course.sold.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 描述： 获取已售课程列表（分页，按状态筛选）
 */
public class CourseSoldListTask extends ApiRequest<CourseSoldListResult> {

    private CourseListPram pram;

    public CourseSoldListTask(Context context, TaskCallback<CourseSoldListResult> callback, CourseListPram pram) {
        super(context, callback, CourseSoldListResult.class);
        this.pram = pram;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Each value is sent as text, unchanged; for example, status "1" asks for pending courses
        // only.
        params.add(new RequestParam("status", pram.status));
        params.add(new RequestParam("start", pram.start));
        params.add(new RequestParam("count", pram.count));
    }

    @Override
    protected String getPath() {
        // Same resource and version as the appointment requests, with "list" as the action.
        return PathBuilder.build("teacher/course/sold", "v1.5.0", "list");
    }

    /**
     * status: "0" all, "1" pending, "2" in progress, "3" finished; start and count page the list.
     */
    public static class CourseListPram {
        public String status;
        public String start;
        public String count;
    }
}
