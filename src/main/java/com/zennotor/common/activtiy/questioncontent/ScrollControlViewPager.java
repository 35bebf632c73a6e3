/*
 * ViewPager that, above JELLY_BEAN, installs a ViewPagerScroller with duration 800 and ignores
 * touches while the pager settles after a swipe. The page change listener and dispatchTouchEvent
 * share scrollEnabled: it turns false on settling and true again when the pager goes idle or nears
 * the new page.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;
import com.zennotor.common.widget.viewpagerhelper.ViewPagerScroller;

public class ScrollControlViewPager extends ViewPager {

    /**
     * Read by dispatchTouchEvent only above JELLY_BEAN.
     */
    private boolean scrollEnabled = true;

    public ScrollControlViewPager(Context context) {
        super(context);
        setupScrollControl();
    }

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollControl();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isTouchEventEaten = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // Returning false without dispatching drops the whole event, so a swipe cannot start
            // while the pager is settling.
            isTouchEventEaten = scrollEnabled ? super.dispatchTouchEvent(ev) : false;
        } else {
            isTouchEventEaten = super.dispatchTouchEvent(ev);
        }
        return isTouchEventEaten;
    }

    private void setupScrollControl() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            ViewPagerScroller scroller = new ViewPagerScroller(getContext());
            // The duration is set before initViewPagerScroll attaches the scroller to this pager.
            scroller.setScrollDuration(800);
            scroller.initViewPagerScroll(this);
        }
        // The listener is added on every API level, but only newer ones read the flag it sets.
        addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override
            protected void onNearlyScrollToNewPage(int position) {
                // 接近新页面时重新允许触摸
                scrollEnabled = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                switch (state) {
                    // 页面自动滑动期间屏蔽触摸，停止后恢复
                    case ViewPager.SCROLL_STATE_IDLE:
                        scrollEnabled = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        scrollEnabled = false;
                        break;
                    // The dragging state leaves the flag unchanged.
                    default:
                        break;
                }
            }
        });
    }
}
