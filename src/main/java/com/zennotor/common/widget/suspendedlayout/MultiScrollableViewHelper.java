/*
 * Holds one reference to the page in front and answers whether that page's scrollable view can
 * still scroll up; SuspendedLayout asks it before letting a downward drag pull its header back.
 */
package com.zennotor.common.widget.suspendedlayout;

import android.view.View;

/**
 * Knows which page's scrollable view SuspendedLayout should follow.
 */
public class MultiScrollableViewHelper {

    /**
     * A page inside SuspendedLayout that exposes its scrollable view.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Null until set; isTop then reports true, so the header can come back freely.
     */
    private ScrollableContainer currentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.currentScrollableContainer = scrollableContainer;
    }

    /**
     * True when the current page is scrolled to its top, or has no scrollable view.
     */
    public boolean isTop() {
        View view = currentScrollableContainer == null ? null : currentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false once the content cannot move further toward its start.
        return view == null || !view.canScrollVertically(-1);
    }
}
