/*
 * Runs the two network calls of the evaluation screen, loading tags and saving an evaluation, and
 * turns each outcome into a presenter callback: data, an error message, or cancellation.
 * setContent must be called before either call, because the activity is passed to each task and
 * supplies the fallback error text. Success is judged by the static isSuccess check on the
 * response, not by the exception alone.
 */
package com.peltaren.teacher.activity.homeworkevaluate;

import android.app.Activity;

import com.hq.hqlib.exception.RequestException;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.R;
import com.peltaren.teacher.task.lesson.homework.comment.CommonTask;
import com.peltaren.teacher.task.lesson.homework.commentachievement.GetEvaluateTagsTask;
import com.peltaren.teacher.task.lesson.homework.commentachievement.HRCommentAchievement;

public class HomeworkEvaluateModel implements HomeworkEvaluateContract.Model {

    /**
     * Receives every result; set once in the constructor.
     */
    HomeworkEvaluateContract.Presenter presenter;

    private Activity content;

    public HomeworkEvaluateModel(HomeworkEvaluateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getEvaluateTags() {
        // Tag loading needs no start action, as the presenter has already shown loading before
        // calling here.
        new GetEvaluateTagsTask(content, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object result, Exception e) {
                onTagsResult(taskCallback, (HRCommentAchievement) result, e);
            }

            @Override
            public void onCancel() {
                // Cancellation only closes the loading dialog through the presenter.
                presenter.onCancelled();
            }

            public void onTagsResult(TaskCallback<HRCommentAchievement> taskCallback, HRCommentAchievement hrCommentAchievement, Exception e) {
                // On success the response is turned into EvaluateTag objects for the view.
                if (HRCommentAchievement.isSuccess(hrCommentAchievement)) {
                    presenter.onTagsLoaded(hrCommentAchievement.convertToModel());
                } else {
                    // Only a RequestException supplies its own message; any other exception, or
                    // none at all, since null is never an instanceof, shows the no-network text.
                    String errorMsg = e instanceof RequestException ?
                            e.getMessage() : content.getString(R.string.error_no_network);
                    presenter.onLoadError(errorMsg);
                }
            }
        }).execute();
    }

    @Override
    public void saveEvaluate(String homeworkId, String provideType, String achievementTagId, String text) {
        TaskCallback callback = new TaskCallback<HttpResult>() {
            // Nothing is done on start. The loading state for a save is shown by the activity
            // after it calls saveEvaluate.
            @Override
            public void onTaskStart(TaskCallback<HttpResult> callback) {
            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> callback,
                                       HttpResult httpResult, Exception e) {
                onSaveResult(callback, httpResult, e);
            }

            public void onSaveResult(TaskCallback<HttpResult> callback,
                                     HttpResult httpResult, Exception e) {
                if (HttpResult.isSuccess(httpResult)) {
                    presenter.onSaveSuccess();
                } else {
                    // Same message choice as for tag loading.
                    String errorMsg = e instanceof RequestException ?
                            e.getMessage() : content.getString(R.string.error_no_network);
                    presenter.onSaveError(errorMsg);
                }
            }

            @Override
            public void onCancel() {
                presenter.onCancelled();
            }
        };
        // The body holds homework_id, provide_type and a comment with the tag id, empty when no
        // tag applies, and the text.
        CommonTask.Param params = new CommonTask.Param();
        params.homework_id = homeworkId;
        params.provide_type = provideType;
        CommonTask.Comment comment = new CommonTask.Comment();
        comment.achievement = achievementTagId;
        comment.content = text;
        params.comment = comment;
        new CommonTask(content, callback, params).execute();
    }

    public void setContent(Activity content) {
        this.content = content;
    }
}
