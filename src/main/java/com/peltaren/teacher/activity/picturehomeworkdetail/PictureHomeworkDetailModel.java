/*
 * Fetches one homework through LessonHomeworkTask and maps the outcome onto LoadCallback. A null
 * result counts as empty, an unsuccessful one as a failure carrying the exception's message or an
 * empty string, and a successful one hands title, question URLs, answer URLs and evaluation
 * straight through. Cancellation is forwarded unchanged.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.task.lesson.homework.detail.LessonHomeworkResult;
import com.peltaren.teacher.task.lesson.homework.detail.LessonHomeworkTask;

/**
 * -照片作业详情model层-
 */

public class PictureHomeworkDetailModel implements PictureHomeworkDetailContract.Model {

    private Context context;

    public PictureHomeworkDetailModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(String id, final LoadCallback callback) {
        // A new task is created and run for every call, so each reload issues a fresh request.
        new LessonHomeworkTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
                // The raw result is cast to LessonHomeworkResult; a null passes through the cast
                // and ends up in onEmpty.
                handleResult(task, (LessonHomeworkResult) result, exception);
            }

            public void handleResult(TaskCallback<LessonHomeworkResult> task, LessonHomeworkResult result, Exception exception) {
                if (result == null) {
                    callback.onEmpty();
                } else {
                    if (!result.isSuccess()) {
                        // With no exception attached, the failure message is an empty string
                        // rather than null.
                        callback.onFailure(exception == null ? "" : exception.getMessage());
                    } else {
                        callback.onSuccess(result.getTitle(), result.getQuestionUrls(), result.getAnswerUrls(), result.getEvaluation());
                    }
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, id, "2").execute();
    }
}
