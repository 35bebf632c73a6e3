/*
 * Lays the second child just past the right edge and moves the view horizontally to show it. The
 * swipe is tracked through scrollX. onInterceptTouchEvent claims a gesture once it is clearly
 * horizontal. onTouchEvent then follows the finger within 0..menu width. On release, setPinned
 * snaps the row open or shut and tells the listener. The pinned flag also decides where the row
 * sits after each new layout.
 */
package com.peltaren.teacher.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row with a swipe menu: the first child covers the row and the second (the delete button)
 * lies to its right. Swiping left reveals the menu and pins the row open; swiping back unpins it.
 */
public class SwipeableLayout extends FrameLayout {

    public interface OnPinnedListener {
        void onPinned();

        void onUnpinned();
    }

    private OnPinnedListener onPinnedListener;
    private boolean enableScroll = true;
    /**
     * Whether the row should sit open, meaning scrolled by the menu width. onLayout reads it to
     * restore the position.
     */
    private boolean pinned;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The scroll offset at touch-down, so a drag adds to where the row already was.
     */
    private int downScrollX;
    /**
     * Set once a move passes the slop horizontally. While true, intercept returns true and the
     * events go to this view's onTouchEvent.
     */
    private boolean dragging;

    public SwipeableLayout(Context context) {
        this(context, null);
    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPinnedListener(OnPinnedListener onPinnedListener) {
        this.onPinnedListener = onPinnedListener;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setPinned(boolean pinned) {
        setPinned(pinned, true);
    }

    /**
     * Opens or closes the row from code; the listener is told only of the user's swipes.
     */
    public void setPinned(boolean pinned, boolean animate) {
        this.pinned = pinned;
        // Open means scrolled right by the full menu width, and closed means scroll 0.
        int x = pinned ? menuWidth() : 0;
        if (animate) {
            // Animates through the view's scrollX property, the same value scrollTo sets, over
            // 200ms.
            ObjectAnimator.ofInt(this, "scrollX", x).setDuration(200).start();
        } else {
            scrollTo(x, 0);
        }
    }

    private int menuWidth() {
        // With no second child the width is 0, so a swipe can never move the row.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int width = right - left;
            // Places the menu just outside the visible width. Scrolling by the menu's width brings
            // it fully into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), bottom - top);
        }
        if (changed) {
            // Reapplies the scroll after a size change, so a pinned row stays open at the new menu
            // width.
            scrollTo(pinned ? menuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableScroll) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                // Treated as a swipe only when the finger has moved more than the system slop and
                // more across than down. Vertical list scrolling is left alone.
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // Stops the parent, such as a list, from taking over the gesture once the
                    // swipe has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableScroll) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                // Consuming the down event keeps the later moves and the up coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger motion to the left adds to the scroll. With downScrollX 0, downX 300 and
                // a current x of 240, x is 60. It is then clamped to 0..menu width, for example
                // 120.
                int x = (int) (downScrollX + downX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Opens when more than half the menu is shown. With a 120px menu, a scroll of 61
                // opens and a scroll of 60 closes.
                boolean open = getScrollX() > menuWidth() / 2;
                setPinned(open, true);
                // Called on every release, even when the row ends in the state it started in.
                if (onPinnedListener != null) {
                    if (open) {
                        onPinnedListener.onPinned();
                    } else {
                        onPinnedListener.onUnpinned();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
