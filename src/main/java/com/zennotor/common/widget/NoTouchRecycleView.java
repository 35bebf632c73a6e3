/*
 * A RecyclerView that ignores touch on itself, so it never scrolls or flings from the user's
 * finger.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchRecycleView extends RecyclerView {

    public NoTouchRecycleView(Context context) {
        super(context);
    }

    public NoTouchRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false means gestures reaching the list itself are not consumed.
        return false;
    }
}
