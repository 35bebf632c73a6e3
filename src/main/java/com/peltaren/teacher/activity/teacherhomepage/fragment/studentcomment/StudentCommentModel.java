/*
 * Fetches comment data in two stages and reports each outcome to the presenter callbacks given at
 * construction. loadData first requests the summary, and only a successful summary with a
 * non-empty total goes on to request the first page of 20 comments from offset "0". loadMoreData
 * then asks for the next 20, using the number of comments already held as the offset and growing
 * currentList with each non-empty page. Both the first-page and the next-page requests write the
 * shared static Param.offset before sending it.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.studentcomment;

import android.content.Context;

import com.hq.hqlib.exception.MessageException;
import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.evaluate.Evaluate;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.task.teacher.comment.list.CommentListResult;
import com.peltaren.teacher.task.teacher.comment.list.CommentListTask;
import com.peltaren.teacher.task.teacher.comment.summary.CommentSummaryResult;
import com.peltaren.teacher.task.teacher.comment.summary.CommentSummaryTask;

import java.util.ArrayList;

public class StudentCommentModel implements StudentCommentContract.Model {
    private final StudentCommentFragment.Param param;
    private final Context context;
    /**
     * Comments received so far; its size is the next page's offset.
     */
    private ArrayList<Evaluate> currentList = new ArrayList<>();
    /**
     * Receives next-page outcomes, while onDataLoadedListener receives summary and first-page
     * outcomes.
     */
    private StudentCommentContract.StudentCommentView onMoreDataLoadedListener;
    private StudentCommentContract.StudentCommentPresenter onDataLoadedListener;
    private EvaluateSummary evaluateSummary;


    public StudentCommentModel(StudentCommentFragment.Param param, Context context, StudentCommentContract.StudentCommentView onMoreDataLoadedListener, StudentCommentContract.StudentCommentPresenter onDataLoadedListener) {
        this.param = param;
        this.context = context;
        this.onMoreDataLoadedListener = onMoreDataLoadedListener;
        this.onDataLoadedListener = onDataLoadedListener;

    }

    @Override
    public void loadData() {
        TaskCallback<CommentSummaryResult> taskCallback = new TaskCallback<CommentSummaryResult>() {
            @Override
            public void onTaskStart(TaskCallback<CommentSummaryResult> callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<CommentSummaryResult> callback, CommentSummaryResult result, Exception e) {
                onSummaryTaskComplete(result, e);
            }

            @Override
            public void onCancel() {

            }
        };
        CommentSummaryTask task = new CommentSummaryTask(context, taskCallback);
        task.execute();

    }

    private void onSummaryTaskComplete(CommentSummaryResult result, Exception e) {
        // A failure that is not a MessageException is reported like a lost first page, while a
        // MessageException only shows its text as a toast.
        if (e != null) {
            // Only this exception carries a message meant for the user
            if (!(e instanceof MessageException)) {
                onDataLoadedListener.loadFirstPage();
            } else {
                ToastUtils.showToast(context, e.getMessage());
            }
        } else if (result != null) {
            // An empty total is routed to onLoadFailed without requesting any comments.
            if (!result.getData().getTotal().equals("")){
                loadEvaluateSummaryDataSuccess(result);
            }else {
                onDataLoadedListener.onLoadFailed();
            }
        }
    }

    private void loadEvaluateSummaryDataSuccess(CommentSummaryResult result) {
        // Kept so that the first page can be delivered together with the summary.
        evaluateSummary = result.convertToEvaluate();
        loadEvaluateSummaryData();
    }

    public void loadEvaluateSummaryData() {
        StudentCommentFragment.Param.offset = "0";
        TaskCallback<CommentListResult> taskCallback = new TaskCallback<CommentListResult>() {
            @Override
            public void onTaskStart(TaskCallback<CommentListResult> callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<CommentListResult> callback, CommentListResult result, Exception e) {
                // A missing result, with or without an exception, is treated as a failed first
                // load.
                if (result == null) {
                    onDataLoadedListener.loadFirstPage();
                } else {
                    if (!result.isSuccess()) {
                        // An unsuccessful reply passes its state and message on and stops here.
                        onDataLoadedListener.showMessage(result.getState(), result.getMessage());
                        return;
                    }
                    ArrayList<Evaluate> questionList1 = result.convertToEvaluateList();
                    if (questionList1 != null && questionList1.size() > 0) {
                        onDataLoadedListener.onDataLoaded(questionList1, evaluateSummary);
                        // currentList becomes the same list object passed to onDataLoaded, so
                        // later pages are added to it.
                        currentList = questionList1;
                    } else {
                        onDataLoadedListener.onLoadFailed();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        new CommentListTask(context, taskCallback, StudentCommentFragment.Param.offset, "20").execute();
    }

    @Override
    public void loadMoreData() {
        // Example: after a first page of 20 and one more page of 20, the offset sent is "40".
        StudentCommentFragment.Param.offset = currentList.size() + "";
        TaskCallback<CommentListResult> taskCallback = new TaskCallback<CommentListResult>() {
            @Override
            public void onTaskStart(TaskCallback<CommentListResult> callback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<CommentListResult> callback, CommentListResult result, Exception e) {
                if (result != null) {
                    ArrayList<Evaluate> evaluates = result.convertToEvaluateList();
                    if (evaluates == null || evaluates.size() <= 0) {
                        // An empty page tells the presenter there is nothing more to load.
                        onMoreDataLoadedListener.hideLoading();
                    } else {
                        onMoreDataLoadedListener.showComments(evaluates);
                        // Growing currentList moves the next request's offset past this page.
                        currentList.addAll(evaluates);
                    }
                } else {
                    // A missing result goes to showLoading, which the presenter turns into the
                    // footer's network-error state.
                    onMoreDataLoadedListener.showLoading();
                }
            }

            @Override
            public void onCancel() {

            }
        };
        new CommentListTask(context, taskCallback, StudentCommentFragment.Param.offset, "20").execute();
    }
}
