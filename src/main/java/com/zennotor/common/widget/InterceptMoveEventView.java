/*
 * A FrameLayout that consumes every touch itself. For a gesture with no move events, it replays
 * the final UP to its first child as a DOWN followed by an UP, which forms a tap; gestures that
 * moved never reach the children.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptMoveEventView extends FrameLayout {
    public InterceptMoveEventView(Context context) {
        super(context);
    }

    public InterceptMoveEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptMoveEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Cleared on each DOWN, set by any MOVE and read at UP.
     */
    boolean hasMoved = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!hasMoved){
                    // The same event object is rewritten to DOWN, dispatched, and restored to UP
                    // before the second dispatch; this needs at least one child at index 0.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    getChildAt(0).dispatchTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_UP);
                    getChildAt(0).dispatchTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        // Returning true for DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}
