/*
 * Replaces the duration in both startScroll variants with its own, whatever the caller passes.
 * initViewPagerScroll then puts this instance into a ViewPager's private scroller field by
 * reflection, so the pager's page animations use it. setScrollDuration affects only scrolls
 * started after the call.
 */
package com.zennotor.common.widget.viewpagerhelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A Scroller with a fixed duration, put into a ViewPager so page changes animate at that speed.
 */
public class ViewPagerScroller extends Scroller {
    /**
     * Duration in ms for every scroll; 250 until it is changed.
     */
    private int scrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored, so even a pager asking for a longer smooth scroll
        // moves in scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Replaces the pager's own scroller; if the field cannot be reached the pager keeps its own.
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            // The field is private, so access must be opened before it can be written.
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
