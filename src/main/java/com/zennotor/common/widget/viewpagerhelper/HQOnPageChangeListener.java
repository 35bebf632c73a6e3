/*
 * Turns ViewPager callbacks into two hooks that subclasses can override: onNearlyScrollToNewPage
 * fires once when a swipe's offset almost reaches the next page, and onScrollToNewPage fires once
 * after scrolling settles to idle. onPageSelected arms both hooks by storing the selected
 * position, and each hook disarms itself by setting its position back to -1. The first
 * onPageScrolled offset of a gesture decides the scroll direction, which is cleared on idle. The
 * near-page test depends on that direction.
 */
package com.zennotor.common.widget.viewpagerhelper;

import android.support.v4.view.ViewPager;

public class HQOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private int positionOnAfter = -1; // after stateIdle
    private int positionOnNearly = -1; // on scroll

    private boolean isFirstOnPageScrolledCalled = true;
    private boolean isLeftScroll = false;
    private boolean isRightScroll = false;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setScrollDirection(positionOffset);

        if (this.isNearlyScrollToNewPage(positionOffset)) {
            // enter nearly
            this.addNearlyHook();
        }
    }

    private void setScrollDirection(float positionOffset) {
        if (this.isFirstOnPageScrolledCalled) {
            this.isFirstOnPageScrolledCalled = false;

            // Only the first offset of a gesture sets the direction. Above 0.7 counts as left, and
            // below 0.3 counts as right. Anything in between leaves both flags false, so the
            // near-page hook cannot fire during that gesture.
            if (positionOffset > 0.7) {
                this.isLeftScroll = true;
            }

            if (positionOffset < 0.3) {
                this.isRightScroll = true;
            }
        }
    }

    /**
     * With left set, an offset of 0.03 passes this test; with right set, 0.97 passes.
     */
    protected boolean isNearlyScrollToNewPage(float positionOffset) {
        return this.isLeftScroll && positionOffset < 0.05
                || this.isRightScroll && positionOffset > 0.95;
    }

    private void addNearlyHook() {
        // is it the fist time to access?
        if (this.positionOnNearly >= 0) {
            // call hook
            this.onNearlyScrollToNewPage(this.positionOnNearly);

            // set invalid value to avoid multi-access
            this.positionOnNearly = -1;
        }
    }

    protected void onNearlyScrollToNewPage(int position) {
        // developer can overwrite
    }

    @Override
    public void onPageSelected(int position) {
        this.positionOnAfter = position;
        this.positionOnNearly = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle clears the direction before the after-hook runs, so the next gesture decides its
        // direction afresh.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // for direction control
            this.resetDirectionControlStatus();

            // fire after hook if any
            this.addAfterHook();
        }
    }

    private void resetDirectionControlStatus() {
        this.isFirstOnPageScrolledCalled = true;
        this.isLeftScroll = false;
        this.isRightScroll = false;
    }

    private void addAfterHook() {
        // is it the fist time to access?
        if (this.positionOnAfter >= 0) {
            // call hook
            this.onScrollToNewPage(this.positionOnAfter);

            // set invalid value to avoid multi-access
            this.positionOnAfter = -1;
        }
    }

    protected void onScrollToNewPage(int position) {
        // developer can overwrite
    }

    public boolean isLeftScroll() {
        return this.isLeftScroll;
    }

    public boolean isRightScroll() {
        return this.isRightScroll;
    }
}
