/*
 * Lets the owner replace SwipeRefreshLayout's check of whether its child can scroll up with a
 * callback set through setCanChildScrollUpCallback.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout whose owner decides, through a callback, whether its child can still
 * scroll up (which blocks the pull to refresh).
 */
public class HQSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface CanChildScrollUpCallback {
        boolean canSwipeRefreshChildScrollUp();
    }

    private CanChildScrollUpCallback canChildScrollUpCallback;

    public HQSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HQSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        // Null restores the default check.
        canChildScrollUpCallback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canSwipeRefreshChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
