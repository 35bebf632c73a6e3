/*
 * A ViewPager whose touch interception returns false instead of propagating
 * IllegalArgumentException or ArrayIndexOutOfBoundsException from the base class.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomViewPager extends ViewPager {
    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the child view instead of letting the exception
            // crash the app.
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
