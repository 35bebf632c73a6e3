/*
 * Holds the id, title and content the screen was launched with, and runs the create, update and
 * delete requests. Each request gets a TaskCallback that forwards start, completion and cancel to
 * the presenter, which decides what to show. Create and update pull their request bodies from the
 * presenter, while delete uses the stored id alone. The isDeleteTask flag is set before each
 * request so the shared result handler can tell a delete from a save.
 */
package com.peltaren.teacher.activity.addeditsuccessfulcases;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.case_.create.CreateSuccessCaseTask;
import com.peltaren.teacher.task.teacher.case_.delete.DeleteSuccessCaseTask;
import com.peltaren.teacher.task.teacher.case_.update.UpdateSuccessCaseTask;

public class SuccessCaseModel implements SuccessCaseContract.SuccessCaseModel {

    /**
     * The "" defaults only matter before initData; after it, originID can be null if the intent
     * has no id, while title and content are never null.
     */
    String originID = "";
    String originTitle = "";
    String originContent = "";

    boolean isDeleteTask;

    SuccessCaseContract.SuccessCasePresenter presenter;

    public SuccessCaseModel(SuccessCaseContract.SuccessCasePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 成功案例数据初始化
     */
    @Override
    public void initData(Intent intent) {
        originID = intent.getStringExtra("successCaseID");
        originTitle = intent.getStringExtra("successCaseTitle");
        originContent = intent.getStringExtra("successCaseContent");
        // Title and content are coerced to "" so the presenter can call equals on them, and a new
        // case with empty inputs counts as unchanged.
        if (originTitle == null) {
            originTitle = "";
        }
        if (originContent == null) {
            originContent = "";
        }
    }

    @Override
    public String getOriginID() {
        return originID;
    }

    @Override
    public String getOriginCaseTitle() {
        return originTitle;
    }

    @Override
    public String getOriginCaseContent() {
        return originContent;
    }

    /**
     * 是否为创建功能
     */
    @Override
    public boolean isCreateFeature() {
        // A null or empty id means create; for example, a launch without the "successCaseID" extra
        // makes onSave send a create request and hides the delete button.
        return TextUtils.isEmpty(originID);
    }

    /**
     * 创建成功案例
     */
    @Override
    public void createCase(Context context) {
        // Set before the task starts, because the presenter reads it only when the result arrives;
        // with several tasks in flight, the last one started wins.
        isDeleteTask = false;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result,Exception exception) {
                // The raw result is cast to HttpResult, so the task must deliver that type or
                // null.
                handleResult(task,(HttpResult) result,exception);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result,e);
            }
        };
        // The presenter builds the parameters from the view inputs as they are when the request
        // starts.
        CreateSuccessCaseTask.Param param = presenter.buildCreateParam();
        new CreateSuccessCaseTask(context, callback,param).execute();
    }

    /**
     * 更新成功案例
     */
    @Override
    public void updateCase(Context context) {
        isDeleteTask = false;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result,Exception exception) {
                handleResult(task,(HttpResult) result,exception);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result,e);
            }
        };
        UpdateSuccessCaseTask.Param param = presenter.buildUpdateParam();
        new UpdateSuccessCaseTask(context, callback,param).execute();
    }

    /**
     * 删除成功案例
     */
    @Override
    public void deleteCase(Context context) {
        isDeleteTask = true;
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {
                presenter.onTaskStart();
            }

            @Override
            public void onTaskComplete(TaskCallback task, Object result,Exception exception) {
                handleResult(task,(HttpResult) result,exception);
            }

            @Override
            public void onCancel() {
                presenter.onTaskCancel();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                presenter.onTaskResult(result,e);
            }
        };
        DeleteSuccessCaseTask.Param param = new DeleteSuccessCaseTask.Param();
        // Only the launch id is sent; a delete ignores any edits to the title or content.
        param.id = originID;
        new DeleteSuccessCaseTask(context, callback,param).execute();
    }

    @Override
    public boolean isDeleteTask() {
        return isDeleteTask;
    }
}
