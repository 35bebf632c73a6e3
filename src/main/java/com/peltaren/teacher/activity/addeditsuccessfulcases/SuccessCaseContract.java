/*
 * Defines the three roles of the success-case screen: the view exposes the inputs and the UI
 * feedback, the presenter takes user actions and task callbacks, and the model holds the launch
 * values and runs the create, update and delete tasks.
 */
package com.peltaren.teacher.activity.addeditsuccessfulcases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.case_.create.CreateSuccessCaseTask;
import com.peltaren.teacher.task.teacher.case_.update.UpdateSuccessCaseTask;

/**
 * 成功案例协议
 */

interface SuccessCaseContract {

    /**
     * 成功案例页面
     */
    interface SuccessCaseView {

        void setTitleInput(String title);

        void setContentInput(String content);

        void setDeleteVisible(boolean visible);

        void showExitConfirm();

        String getTitleInput();

        String getContentInput();

        void showToast(String text);

        void showLoading();

        void hideLoading();

        Activity getActivity();

        /**
         * Default key handling, which the presenter uses when it does not consume back itself.
         */
        boolean handleKeyDown(int keyCode,KeyEvent event);

        /**
         * getIntent and finish match Activity methods, so an Activity implementation gets them by
         * inheritance.
         */
        Intent getIntent();

        void finish();
    }

    /**
     * 成功案例业务
     */
    interface SuccessCasePresenter {

        void loadData();

        void bindData();

        void onBack();

        void onSave();

        void onDelete();

        void onTaskStart();

        void onTaskResult(HttpResult result,Exception e);

        void onTaskCancel();

        boolean handleKeyDown(int keyCode,KeyEvent event);

        /**
         * Called by the model as it starts a task, so the request carries the inputs as they stand
         * at that moment.
         */
        CreateSuccessCaseTask.Param buildCreateParam();

        UpdateSuccessCaseTask.Param buildUpdateParam();

        void cancelRequests();
    }

    /**
     * 成功案例数据逻辑
     */
    interface SuccessCaseModel {
        void initData(Intent intent);

        String getOriginID();

        String getOriginCaseTitle();

        String getOriginCaseContent();

        boolean isCreateFeature();

        /**
         * Tells which kind of task ran last, so the presenter can pick its success toast.
         */
        boolean isDeleteTask();

        void createCase(Context context);

        void updateCase(Context context);

        void deleteCase(Context context);
    }

}
