/*
 * A RecyclerView whose fling keeps the horizontal velocity but zeroes the vertical one, so a
 * vertical swipe stops as soon as the finger lifts while drags still scroll.
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY * 0);
    }
}
