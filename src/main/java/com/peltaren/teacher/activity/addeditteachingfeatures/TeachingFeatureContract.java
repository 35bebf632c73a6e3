/*
 * Declares the three roles of the teaching-feature editor and the calls between them. The view,
 * implemented by TeachingFeatureActivity, supplies the text and the UI feedback. The presenter
 * holds the edit rules, and the model keeps the original text and runs the update request. During
 * a save the model calls back into the presenter's buildParam, onTaskStart, onUpdateResult and
 * onTaskCancel.
 */
package com.peltaren.teacher.activity.addeditteachingfeatures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.info.updateteachfeature.UpdateTeachFeatureTask;

interface TeachingFeatureContract {

    interface TeachingFeatureModel {

        void initData(Intent intent);

        boolean isAddFeature();

        String getOriginFeature();

        void updateFeature(Context context);

    }

    interface TeachingFeaturePresenter {

        void loadIntentData();

        void showOriginContent();

        void onBackClick();

        void onSaveClick();

        void onTaskStart();

        void onUpdateResult(HttpResult result, Exception exception);

        void onTaskCancel();

        UpdateTeachFeatureTask.Param buildParam();

        boolean handleKeyDown(int keyCode, KeyEvent event);
    }

    interface TeachingFeatureView {
        String getContent();

        void setContent(String s);

        boolean handleKeyDown(int keyCode, KeyEvent event);

        void showProgress();

        void dismissProgress();

        Activity getActivity();

        void showToast(String msg);

        void showExitConfirm();

        /**
         * finish and getIntent have the same signatures as Activity's own methods, so an Activity
         * implementing this interface satisfies them by inheritance.
         */
        void finish();

        Intent getIntent();
    }
}
