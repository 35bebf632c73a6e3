/*
 * Stops SwipeRefreshLayout from claiming a gesture once that gesture turns out to be mainly
 * horizontal, so a horizontally scrolling child such as a ViewPager receives it. The down event
 * records the start point, and each move compares horizontal and vertical travel. Once a
 * horizontal drag is detected, the flag keeps every later move of that gesture out of the parent's
 * interception until up or cancel resets it.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout 和 ViewPager联合使用时，实现左右滑动的手势出现冲突的问题。
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float startX, startY;
    private boolean mIsVpDragged;  //是否只是SwipeRefreshLayout的左右滑动事件（在onInterceptTouchEvent中处理，只能获取action标志，无法获取position的改变）

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels a touch must travel before it counts as a drag; smaller horizontal
        // moves still go to the refresh layout.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragged = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragged) {
                    return false;
                }
                final float x = ev.getX();
                // yDiff holds the horizontal distance from the down point and xDiff the vertical
                // one. For example, a move of 30 px across and 10 px down with a slop of 16 gives
                // 30 > 16 and 30 > 10, so the gesture is marked horizontal.
                final float yDiff = Math.abs(x - startX);

                final float y = ev.getY();
                final float xDiff = Math.abs(y - startY);
                if (yDiff > mTouchSlop && yDiff > xDiff) {
                    mIsVpDragged = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragged = false;
                break;
        }
        // Vertical or still-undecided moves fall through here, letting SwipeRefreshLayout decide
        // whether to start the pull-to-refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
