/*
 * Grid view that asks for all the height its rows need and never intercepts touch events, so it
 * can sit inside another scrolling container.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class BaseGridView extends GridView{
    public BaseGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridView(Context context) {
        super(context);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets every row be measured, and the shift keeps the
        // size clear of the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));

    }

    // 防止冲突拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
