/*
 * Fetches course assistant messages in pages through CourseAssistantTask, keeping the page offset
 * in start and the page size in count. loadData resets to the first page and sorts the reply into
 * network error, server error, empty or success. loadMoreData advances the offset by one page
 * before requesting and rolls it back when no result arrives.
 */
package com.peltaren.teacher.activity.courseassistant;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;
import com.peltaren.teacher.task.teacher.message.course.CourseAssistantResult;
import com.peltaren.teacher.task.teacher.message.course.CourseAssistantTask;

import java.util.List;

public class CourseAssistantModel implements CourseAssistantContract.Model {

    /**
     * Offset of the latest request: 0 after a refresh, then 20, 40 and so on with each successful
     * load-more.
     */
    private int start = 0;

    private int count = 20;

    private final Context context;

    public CourseAssistantModel(Context context) {
        this.context = context;
    }

    @Override
    public void loadData(final LoadCallback handler) {
        // Resetting here makes a refresh after paging request the first page again instead of
        // continuing from the old offset.
        start = 0;
        count = 20;
        new CourseAssistantTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object data, Exception moduleException) {
                handleResult(taskCallback, (CourseAssistantResult) data, moduleException);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<CourseAssistantResult> task, CourseAssistantResult result, Exception moduleException) {
                // A null result counts as a network error. A result that reports failure passes
                // its state and message on as a server error.
                if(result == null) {
                    handler.onNetworkError();
                }else if(!result.isSuccess()) {
                    handler.onServerError(result.getState(), result.getMessage());
                }else {
                    List<AssistantMessageModel> messages = result.convertToResult();
                    // A successful reply whose list is null or empty is reported as empty, not as
                    // success.
                    if(messages == null || messages.size() <= 0) {
                        handler.onEmpty();
                    }else {
                        handler.onSuccess(messages);
                    }
                }
            }
        }, start + "", count + "").execute();
    }

    @Override
    public void loadMoreData(final LoadMoreCallback handler) {
        // The offset moves before the request so the task receives the next page: with start 20
        // and count 20, the request asks for offset 40.
        start = start + count;
        new CourseAssistantTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback taskCallback, Object data, Exception moduleException) {
                handleResult(taskCallback, (CourseAssistantResult) data, moduleException);
            }

            @Override
            public void onCancel() {

            }

            public void handleResult(TaskCallback<CourseAssistantResult> task, CourseAssistantResult result, Exception moduleException) {
                // Any non-null result is converted directly, and a null or empty list is reported
                // as no more data with the offset kept.
                if(result != null) {
                    List<AssistantMessageModel> messages = result.convertToResult();
                    if(messages != null && messages.size() > 0) {
                        handler.onLoadMoreSuccess(messages);
                    }else {
                        handler.onNoMoreData();
                    }
                }else {
                    // 加载失败时回退偏移量
                    start = start - count;
                    handler.onLoadMoreError();
                }
            }
        }, start + "", count + "").execute();
    }

}
