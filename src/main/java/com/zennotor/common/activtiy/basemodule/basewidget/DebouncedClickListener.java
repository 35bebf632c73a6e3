/*
 * Click listener base that forwards a click to onValidClick only when AppUtils.isQuickTap reports
 * it is not a quick repeat tap.
 */
package com.zennotor.common.activtiy.basemodule.basewidget;

import android.view.View;

import com.zennotor.common.utils.AppUtils;

/**
 * 防抖动点击事件抽象类
 * 可以用来防抖
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!AppUtils.isQuickTap()) {
            onValidClick(v);
        }
    }

    /**
     * 实现该方法以接收有效点击事件
     */
    protected abstract void onValidClick(View v);
}
