/*
 * LinearLayout that lets an outside TouchInterceptor see each touch event before its children do
 * and, by returning true, keep the event from them. The edit-homepage binding uses it as the root
 * view.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CatchTouchEventLayout extends LinearLayout {
    private TouchInterceptor interceptor;

    public void setOnEventCatched(TouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public CatchTouchEventLayout(Context context) {
        super(context);
    }

    public CatchTouchEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CatchTouchEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isIntercepted = false;
        if (interceptor != null) {
            isIntercepted = interceptor.intercept(ev);
        }
        // Returning false without calling super stops the event from reaching children and reports
        // it unhandled; for a down event, the rest of that gesture is then not delivered here.
        return isIntercepted ? false : super.dispatchTouchEvent(ev);
    }

    public interface TouchInterceptor {
        boolean intercept(MotionEvent event);
    }
}
