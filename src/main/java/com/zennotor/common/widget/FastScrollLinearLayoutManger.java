/*
 * Supplies a linear layout manager whose smooth scrolls to an adapter position take no longer than
 * a 3000-pixel scroll would, so jumps to distant positions still finish quickly. Each call to
 * smoothScrollToPosition builds a new scroller, gives it the target and starts it. The scroller
 * asks this manager for the direction and caps the distance it uses for timing.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

/**
 * 平滑滚动时将用于计算耗时的距离限制在3000像素以内
 */
public class FastScrollLinearLayoutManger extends LinearLayoutManager {
    public FastScrollLinearLayoutManger(Context context) {
        super(context);
    }

    public FastScrollLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FastScrollLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr,
                                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the enclosing manager, so the direction follows its
                        // orientation and reverseLayout setting.
                        return FastScrollLinearLayoutManger.this.computeScrollVectorForPosition(
                                targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Only the duration is capped, not the distance covered. A request to time
                        // 9000 px is timed as 3000 px, while shorter distances keep their own
                        // time.
                        if (dx > 3000) {
                            dx = 3000;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
