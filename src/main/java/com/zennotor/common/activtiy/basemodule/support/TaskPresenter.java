package com.zennotor.common.activtiy.basemodule.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;

public abstract class TaskPresenter<R extends HttpResult> extends BaseTaskCallback<R> {
    private ActivityViewHelper view;

    public TaskPresenter(ActivityViewHelper view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        // Loading starts with the task; onResult and hideLoading both stop it, so finished and
        // cancelled tasks each end it.
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void onResult(@Nullable R result, @Nullable Exception e) {
        view.hideLoading();
    }

    @Override
    public void onFailure(@NonNull String message) {
        // The message has already been passed through DurationParser in handleResult.
        view.showToast(message);
    }

}
