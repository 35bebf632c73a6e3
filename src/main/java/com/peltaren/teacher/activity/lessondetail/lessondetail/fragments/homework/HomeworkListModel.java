/*
 * Fetches a lesson's homework list by running a GetHomeworkListTask for the lesson id given at
 * construction. The outcome goes back to the presenter: a converted list on success, the error's
 * message on failure, and a notice on cancel. Each call builds its own callback and task.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.task.lesson.homework.list.GetHomeworkListTask;
import com.peltaren.teacher.task.lesson.homework.list.HRGetHomeworkList;

public class HomeworkListModel implements HomeworkListContract.Model {
    private final HomeworkListContract.Presenter presenter;
    private final Context ctx;
    private final String lessonId;

    public HomeworkListModel(HomeworkListContract.Presenter presenter, String lessonId, Context ctx) {
        this.presenter = presenter;
        this.lessonId = lessonId;
        this.ctx = ctx;
    }

    @Override
    public void getHomeworkData(int offset) {
        TaskCallback taskCallback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object taskResult, Exception error) {
                handleResult(task, (HRGetHomeworkList) taskResult, error);
            }

            public void handleResult(TaskCallback task, HRGetHomeworkList r, Exception err) {
                // isSuccess is a static check, so the result is handed to it rather than
                // dereferenced here. Anything it rejects is reported as a failure with the
                // exception's message.
                if (HRGetHomeworkList.isSuccess(r)) {
                    presenter.onHomeworksLoaded(r.convertToHomeworkList());
                } else {
                    presenter.onLoadFailed(err.getMessage());
                }
            }

            @Override
            public void onCancel() {
                presenter.onCancelled();
            }
        };
        // The task receives the stored context and lesson id; execute starts it, and the outcome
        // arrives through taskCallback.
        GetHomeworkListTask getHomeworkListTask = new GetHomeworkListTask(ctx, taskCallback, lessonId);
        getHomeworkListTask.execute();
    }
}
