/*
 * RecyclerView that never intercepts touch events from its children; construction is unchanged
 * from RecyclerView.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Implement customized interceptor events
 *
 */
public class BaseRecycleView extends RecyclerView {
    public BaseRecycleView(Context context) {
        super(context);
    }

    public BaseRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 防止冲突拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false means a drag that starts on a child item is never taken over by this
        // view, so touch handling stays with the children.
        return false;
    }

}
