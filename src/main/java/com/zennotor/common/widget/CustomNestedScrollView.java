/*
 * Lets a vertically scrolling NestedScrollView hold children that swipe sideways. It declines to
 * intercept a drag that has moved mostly sideways past the touch slop, so the child keeps that
 * gesture. It also reports every scroll position change to an optional listener.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * NestedScrollView 内嵌 ViewPager 后不能相应左右滑动
 */
public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, kept between intercept calls to measure how
     * far the drag has travelled.
     */
    private int downY;
    private int downX;
    /**
     * Platform minimum drag distance in pixels before a movement counts as a scroll.
     */
    private int mTouchSlop;

    public CustomNestedScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = Math.abs((int) ev.getRawX() - downX);
                int moveY = Math.abs((int) ev.getRawY() - downY);
                // E.g. with a slop of 24, dx 30 and dy 10 returns false so the child handles the
                // swipe. dx 30 and dy 40, or dx 20, falls through to super, which may start a
                // vertical scroll.
                if (moveX > mTouchSlop && moveX > moveY) {
                    return false;
                }

                break;
            default:
                break;
        }

        // Down events also reach super so that its own drag tracking starts.
        return super.onInterceptTouchEvent(ev);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told after super has applied the new position; l and t are the new x and
        // y, oldl and oldt the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public interface ScrollViewListener {
        void onScrollChanged(CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
