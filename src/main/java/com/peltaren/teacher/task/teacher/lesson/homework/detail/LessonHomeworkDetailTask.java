/*
 * Fetches question results for one homework from the teacher/lesson/homework check endpoint
 * (v1.5.0) and parses the reply into PracticeAnalyzeResult. The constructor stores the homework id
 * along with the start and count values.
 */
package com.peltaren.teacher.task.teacher.lesson.homework.detail;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class LessonHomeworkDetailTask extends ApiRequest<PracticeAnalyzeResult> {

    private String start;
    private String count;
    private String homeworkId;

    public LessonHomeworkDetailTask(Context context, TaskCallback<PracticeAnalyzeResult> callback,
                                    String start, String count, String homeworkId) {
        super(context, callback, PracticeAnalyzeResult.class);
        this.homeworkId = homeworkId;
        this.start = start;
        this.count = count;
    }

    /**
     * The three values are sent as separate parameters exactly as given, with no checks, so a null
     * start or count reaches RequestParam unchanged.
     */
    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("homework_id", homeworkId));
        list.add(new RequestParam("start", start));
        list.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.buildPath("teacher/lesson/homework", "v1.5.0", "check");
    }


}
