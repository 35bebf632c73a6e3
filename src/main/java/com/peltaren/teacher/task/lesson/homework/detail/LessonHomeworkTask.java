/*
 * Requests the detail of one homework from the v1.5.0 "detail" path, sending homework_id and
 * provide_type as parameters and parsing the reply as LessonHomeworkResult.
 */
package com.peltaren.teacher.task.lesson.homework.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 获取课节作业详情任务
 * ============
 */
public class LessonHomeworkTask extends ApiRequest<LessonHomeworkResult> {

    private String homeworkId;
    private String provideType;

    public LessonHomeworkTask(Context context, TaskCallback<LessonHomeworkResult> callback, String homeworkId,
                              String provideType) {
        super(context, callback, LessonHomeworkResult.class);
        this.homeworkId = homeworkId;
        this.provideType = provideType;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        params.add(new RequestParam("homework_id", homeworkId));
        params.add(new RequestParam("provide_type", provideType));
    }

    /**
     * Only delegates to the base, so the headers are exactly those ApiRequest sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0",
                "detail");
    }

    /**
     * These are text values for the provideType argument: "0" auto, "1" manual, "2" picture. The
     * list reply's field comments give the same codes as intelligent, free and photo.
     */
    public static final String HOMEWORK_PROVIDE_TYPE_AUTO = "0";
    public static final String HOMEWORK_PROVIDE_TYPE_MANUAL = "1";
    public static final String HOMEWORK_PROVIDE_TYPE_PICTURE = "2";
}
