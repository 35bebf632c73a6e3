/*
 * Turns task lifecycle events into UI hooks: start shows loading, cancel hides it, and completion
 * goes through handleResult. handleResult always calls onResult first, then at most one of
 * onNoResult (for a null result), onFailure or onSuccess; none of them runs if handleStateCode
 * consumes the result.
 */
package com.zennotor.common.activtiy.basemodule.support;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.parser.DurationParser;

/**
 * 调用顺序：开始时 showLoading；结束时 onResult，然后 onNoResult、onFailure 或 onSuccess；取消时 hideLoading
 */
public abstract class BaseTaskCallback<R extends HttpResult> implements TaskCallback {

    @Override
    public void onTaskComplete(TaskCallback callback, Object result, Exception e) {
        // The result is cast to R without a type check.
        handleResult(callback, (R) result, e);
    }

    @Override
    public final void onTaskStart(TaskCallback callback) {
        showLoading();
    }

    public final void handleResult(TaskCallback<R> callback, R result, Exception e) {
        onResult(result, e);
        // A null result goes to onNoResult even when e is set; the exception itself reaches only
        // onResult.
        if (result == null) {
            onNoResult();
        } else {
            String message = DurationParser.parse(result.getMessage());
            // A subclass returning true from handleStateCode consumes the result, so neither
            // onFailure nor onSuccess runs.
            if (!handleStateCode(result.getState(), message, result)) {
                if (!result.isSuccess()) {
                    onFailure(message);
                } else {
                    onSuccess(result);
                }
            }
        }
    }

    @Override
    public final void onCancel() {
        hideLoading();
    }

    /**
     * 统一处理返回状态成功之外的结果
     *
     * @return true if consume this state code
     */
    public boolean handleStateCode(int state, @NonNull String message, @NonNull R result) {
        return false;
    }

    public abstract void showLoading();

    public abstract void onSuccess(@NonNull R result);

    public abstract void onResult(@Nullable R result, @Nullable Exception e);

    public abstract void onFailure(@NonNull String message);

    public abstract void hideLoading();

    public abstract void onNoResult();
}
