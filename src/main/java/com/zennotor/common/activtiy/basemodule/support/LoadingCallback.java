package com.zennotor.common.activtiy.basemodule.support;

/**
 * setLoading switches between loading and content; onLoadStart and onLoadEnd mark the task's
 * bounds.
 */
public interface LoadingCallback {
    /**
     * @param loading true 表示loading状态，false表示内容展示状态
     */
    void setLoading(boolean loading);

    /**
     * 任务开始
     */
    void onLoadStart();

    /**
     * 任务结束
     */
    void onLoadEnd();
}
