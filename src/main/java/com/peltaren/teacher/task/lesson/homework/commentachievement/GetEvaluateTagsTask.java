/*
 * Fetches the list of evaluation tags from the v1.5.0 "commentAchievement" path with no
 * parameters. The reply is parsed as HRCommentAchievement, whose convertToModel turns it into
 * EvaluateTag objects.
 */
package com.peltaren.teacher.task.lesson.homework.commentachievement;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 获取老师评价类标签列表任务
 * =================
 */
public class GetEvaluateTagsTask extends ApiRequest<HRCommentAchievement> {

    public GetEvaluateTagsTask(Context context, TaskCallback<HRCommentAchievement> callback) {
        super(context, callback, HRCommentAchievement.class);
    }

    /**
     * The request sends no parameters, so nothing is added here.
     */
    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("lesson/homework", "v1.5.0",
                "commentAchievement");
    }
}
