/*
 * Measures itself one header height taller than the height it is given, so the content below the
 * header still fills the screen once the header is scrolled off. dispatchTouchEvent watches
 * vertical drags past the touch slop; while the header can still move, it cancels the children's
 * gesture and scrolls itself, and otherwise the children scroll. scrollTo keeps every offset
 * between 0 and the header height, and each change is reported to the listener as the new offset.
 */
package com.zennotor.common.widget.suspendedlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * scrolls; scrolling back down shows the header again once the current page is at its top, so
 * the rest of the layout stays suspended at the top of the screen.
 */
public class SuspendedLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScrolled(int distanceY);
    }

    private final MultiScrollableViewHelper helper = new MultiScrollableViewHelper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    /**
     * Header height in px and the largest scroll offset; it is set in onMeasure, so it is zero
     * until the first measure.
     */
    private int maxY;
    private float lastY;
    private float downY;
    private boolean dragging;

    public SuspendedLayout(Context context) {
        this(context, null);
    }

    public SuspendedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MultiScrollableViewHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Measured with an unbounded height so the header takes its full content height
            // whatever the parent allows.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = header.getMeasuredHeight();
        }
        // Adding maxY lets the views below the header fill the whole given height once the header
        // is scrolled away; for example, 800 px given and a 200 px header measure the layout at
        // 1000 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and y 480 give dy 20, a scroll of
                // 20 px toward the content.
                float dy = lastY - y;
                lastY = y;
                // Movement under the touch slop is left to the children, so taps and clicks still
                // reach them.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                // Up: the header goes first. Down: the header comes back once the page is at its top.
                if (dragging && ((dy > 0 && getScrollY() < maxY) || (dy < 0 && getScrollY() > 0 && helper.isTop()))) {
                    // The children get ACTION_CANCEL so they end any press or scroll they were
                    // tracking before this layout takes the gesture; the copy is recycled because
                    // obtain hands out pooled events.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // scrollBy goes through the scrollTo override, whose clamp stops the header at
                    // fully shown or fully hidden.
                    scrollBy(0, (int) dy);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With maxY 200, a request for 230 scrolls to 200 and a request for -15 scrolls to 0.
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical offset, always between 0 and maxY because of the clamp in
            // scrollTo.
            onScrollListener.onScrolled(t);
        }
    }
}
