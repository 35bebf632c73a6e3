/*
 * Draws a dashed grey track across the view's full width, with a solid blue line over it from the
 * left edge. Only animateProgress changes the line's length. Each animation frame stores the new
 * fraction and redraws the view.
 */
package com.peltaren.teacher.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress line over a dashed track. animateProgress runs the line from 0 to the
 * given fraction (0..1).
 */
public class DashLineProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the width covered by the blue line, from 0 to 1. It stays 0 until an animation
     * runs.
     */
    private float progress;

    public DashLineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFDDDDDD);
        trackPaint.setStrokeWidth(4 * density);
        // Dash and gap lengths scale with screen density, so the pattern looks the same size on
        // every screen.
        trackPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        progressPaint.setColor(0xFF3A8CFF);
        progressPaint.setStrokeWidth(4 * density);
    }

    public void animateProgress(float fraction, long duration) {
        // The target is clamped, so 1.4 becomes 1 and -0.2 becomes 0. Each call starts a new
        // animator from 0, so the line always grows from empty.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.max(0, Math.min(1, fraction)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and invalidates, and onDraw then repaints
                // at the new length.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, trackPaint);
        // Drawn after the track so the blue line covers the dashes. For a 200px view at progress
        // 0.5 it ends at x = 100.
        canvas.drawLine(0, y, getWidth() * progress, y, progressPaint);
    }
}
