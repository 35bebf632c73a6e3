/*
 * Calls the lessonIncome endpoint under teacher/message at v1.4.0 for one course lesson and parses
 * the reply into LessonIncomeResult. The lesson id given to the constructor is sent unchanged as
 * course_lesson_id. setHeader only defers to the base method.
 */
package com.peltaren.teacher.task.teacher.message.lessonincome;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class LessonIncomeTask extends ApiRequest<LessonIncomeResult> {

    /**
     * Set only in the constructor and read by addParam.
     */
    private String courseLessId;
    public LessonIncomeTask(Context context, TaskCallback<LessonIncomeResult> callback,String taskCourseLessId) {
        super(context, callback,LessonIncomeResult.class);
        this.courseLessId=taskCourseLessId;
    }
    @Override
    protected void addParam(List<RequestParam> paramList) {
        paramList.add(new RequestParam("course_lesson_id",courseLessId));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/message", "v1.4.0", "lessonIncome");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }
}
