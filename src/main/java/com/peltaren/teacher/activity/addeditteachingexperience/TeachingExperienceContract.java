package com.peltaren.teacher.activity.addeditteachingexperience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.peltaren.teacher.task.teacher.experience.create.CreateExperienceTask;
import com.peltaren.teacher.task.teacher.experience.update.UpdateExperienceTask;

/**
 * MVP contract for adding or editing one teaching experience. The activity is View, the presenter
 * is the only caller of the model, and the model reports back through the presenter.
 */
interface TeachingExperienceContract {
    /**
     * One instance serves one screen. initData must run before any other method, because the rest
     * read the data it loads.
     */
    interface TeachingExperienceModel {
        /**
         * 从 Intent 读取教学经历
         */
        void initData(Intent intent);

        /**
         * 获取教学经历信息
         */
        TeachExperience getOriginData();

        /**
         * 是创建 还是修改
         */
        boolean isCreateExperience();

        /**
         * 创建教学经历
         */
        void createExperience(Context context);

        /**
         * 修改教学经历
         */
        void updateExperience(Context context);

        /**
         * 删除教学经历
         */
        void deleteExperience(Context context);

        /**
         * 是删除 还是 修改
         */
        boolean isDeleteTask();
    }

    /**
     * The three onTask* callbacks are called by the model's task callbacks, not by the view.
     */
    interface Presenter {
        /**
         * 加载数据
         */
        void loadData();

        /**
         * 显示数据
         */
        void showData();


        /**
         * 点击开始时间
         */
        void onBeginTimeClick();

        /**
         * 点击结束时间
         */
        void onEndTimeClick();

        /**
         * 点击回退
         */

        void onBackPressed();

        /**
         * 点击保存
         */

        void onSave();

        /**
         * 点击删除
         */
        void onDelete();

        /**
         * 任务开始的回调
         */
        void onTaskStart();

        /**
         * 任务返回的回调
         */
        void onTaskResult(HttpResult httpResult, Exception exception);

        /**
         * 取消任务的回调
         */
        void onTaskCancel();

        /**
         * 创建经历信息
         */
        CreateExperienceTask.Param buildCreateParam();

        /**
         * 修改经历信息
         */
        UpdateExperienceTask.Param buildUpdateParam();

        /**
         * 返回退出
         */
        boolean handleKeyDown(int keyCode, KeyEvent event);

    }

    /**
     * finish and getIntent are met by Activity's own methods, so the activity needs no code for
     * them.
     */
    interface View {
        /**
         * 设置开始时间
         */
        void setBeginTime(String time);

        /**
         * 设置删除按钮是否显示
         */
        void setDeleteVisible(boolean isVisible);

        /**
         * 返回退出
         */
        boolean handleKeyDown(int keyCode, KeyEvent event);

        /**
         * 获取开始时间
         */
        String getBeginTime();

        /**
         * 设置结束时间
         */
        void setEndTime(String time);

        /**
         * 获取结束时间
         */
        String getEndTime();

        /**
         * 设置标题
         */
        void setExperienceTitle(String title);

        /**
         * 获取标题
         */
        String getExperienceTitle();

        /**
         * 添加内容
         */
        void setContent(String content);

        /**
         * 获取输入内容
         */
        String getContent();

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 显示信息提醒
         */
        void showToast(String msg);

        /**
         * 隐藏加载
         */
        void hideLoading();

        /**
         * 关闭
         */
        void finish();

        /**
         * 获取 Activity
         */
        Activity getActivity();

        /**
         * 获取传递过来的数据
         */
        Intent getIntent();

        /**
         * 确认退出
         */
        void confirmExit();
    }
}
