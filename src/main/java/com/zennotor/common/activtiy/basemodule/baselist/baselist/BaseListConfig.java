/*
 * Mutable holder for one list screen's options: title, visibility and behaviour flags, and colour,
 * empty-icon and empty-layout resource ids.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;

public class BaseListConfig {

    private CharSequence title;
    private boolean headerVisible;
    /**
     * Starts true, while every other flag here starts false.
     */
    private boolean visible = true;
    private boolean pagingEnabled;
    private boolean loadOnStart;
    private boolean refreshEnabled;
    /**
     * Zero means no colour; BaseTabActivity skips tinting the tabs when tab 0's value is 0.
     */
    @ColorRes
    private int colorRes;
    @DrawableRes
    private int emptyIconRes;

    /**
     * Zero when unset, like the other resource ids.
     */
    @LayoutRes
    private int emptyLayoutRes;

    public boolean isLoadOnStart() {
        return loadOnStart;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public int getEmptyIconRes() {
        return emptyIconRes;
    }

    public void setEmptyIconRes(@DrawableRes int emptyIconRes) {
        this.emptyIconRes = emptyIconRes;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    public int getEmptyLayoutRes() {
        return emptyLayoutRes;
    }

    public void setEmptyLayoutRes(@LayoutRes int emptyLayoutRes) {
        this.emptyLayoutRes = emptyLayoutRes;
    }

    public boolean isVisible() {
        return visible;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }
}
