/*
 * Blocks swiping while noScroll is on, as set from the noScroll XML attribute or through
 * setNoScroll. The flag is read on every touch event, so a change applies to the next gesture.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zennotor.common.R;

/**
 * A ViewPager that ignores swipes while noScroll is set; pages then change only through
 * setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoScrollViewPager);
        noScroll = a.getBoolean(R.styleable.NoScrollViewPager_noScroll, false);
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touches to the child pages.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false consumes nothing, so the pager never moves under a finger.
        return !noScroll && super.onTouchEvent(ev);
    }
}
