/*
 * Declares the three roles of the honor editing screen and how they call each other: the activity
 * implements View, EditHonorPresenter implements Presenter, and EditHonorModel implements the
 * model interface. The presenter reads and writes the screen only through View. The model reports
 * task start, completion and cancellation back through Presenter's callbacks, and it also asks the
 * presenter to build the create and update parameters.
 */
package com.peltaren.teacher.activity.addedithonors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.peltaren.teacher.task.teacher.honor.create.CreateHonorTask;
import com.peltaren.teacher.task.teacher.honor.update.UpdateHonorTask;

interface EditHonorContract {

    interface View {
        String getTitleInput();
        String getContentText();
        void setTitleText(String text);
        void setContentText(String text);
        void showImage(String url);
        void setDeleteVisible(boolean visible);
        void showToast(String text);
        void showExitConfirm();
        void showProgress();
        void hideProgress();
        boolean defaultKeyDown(int keyCode, KeyEvent event);
        Activity getActivity();
        /**
         * finish and startActivityForResult have the same signatures as Activity's own methods, so
         * the activity satisfies them with the inherited versions.
         */
        void finish();
        String getImageUrl();

        void startActivityForResult(Intent intent, int requestCode);
    }

    interface Presenter {
        void init();
        void showOriginData();
        void onBackPressed();
        void onSave();
        void onDelete();

        /**
         * 任务开始反馈
         */
        void onTaskStart();

        /**
         * 任务结束
         */
        void onTaskComplete(HttpResult result, Exception e);

        void onTaskCancel();


        /**
         * 优先级：<br/>
         * 1. 有请求就取消请求<br/>
         * 2. 数据有修改时要提醒<br/>
         * 3. 无请求、无修改时，直接退出页面
         */
        boolean handleKeyDown(int keyCode, KeyEvent event);
        /**
         * The model calls these when it starts a save, then overwrites the image id on the
         * returned param.
         */
        CreateHonorTask.Param buildCreateParam();
        UpdateHonorTask.Param buildUpdateParam();

        void cancelRequests();

        void pickImageFromGallery();

        void takePhoto();

        String getPhotoPath();

        void onSaveInstanceState(Bundle outState);

        void onRestoreInstanceState(Bundle savedInstanceState);

        void clearImageId();
    }

    interface EditHonorModel {
        void initData(Intent intent);

        TeachHonor getOriginData();

        boolean isCreateHonor();

        void createHonor(Context context);
        void deleteHonor(Context context);
        void updateHonor(Context context);

        /**
         * Tells the presenter which operation a completion belongs to, as one of the TASK_
         * constants in EditHonorModel.
         */
        int getTaskType();

        void pushImageToCloudAndSaveHonor(Context context, String url);

        boolean hasUploadFileTask();

        void cancelUploadFileTask();

        void deleteImageId();
    }
}
