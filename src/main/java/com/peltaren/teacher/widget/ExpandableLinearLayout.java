/*
 * Scales the height that LinearLayout measures by a fraction between 0 and 1, so the content shows
 * fully at 1 and takes no space at 0. expand and collapse record the target state at once. They
 * then either jump the fraction or animate it, and each frame requests a new layout so onMeasure
 * applies the current value. One animator is kept so a new move can cancel the one still running.
 */
package com.peltaren.teacher.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltaren.teacher.R;

/**
 * A LinearLayout that shows its content at full height when expanded and at no height when
 * collapsed, sliding between the two when animated. It starts expanded unless the layout sets
 * ell_expanded to false.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;
    private int duration;
    /**
     * Scale applied to the measured height. It is always between 0 and 1 while set through moveTo,
     * and it starts at 1 or 0 to match the initial state.
     */
    private float fraction;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout);
        expanded = a.getBoolean(R.styleable.ExpandableLinearLayout_ell_expanded, true);
        // The slide length in milliseconds, 300 unless the layout sets ell_duration.
        duration = a.getInt(R.styleable.ExpandableLinearLayout_ell_duration, 300);
        a.recycle();
        fraction = expanded ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are still measured at full size, and only the reported height shrinks. A 400px
        // content at fraction 0.5 reports 200px.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * fraction));
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expand(true);
    }

    public void collapse() {
        collapse(true);
    }

    public void expand(boolean animate) {
        moveTo(true, animate);
    }

    public void collapse(boolean animate) {
        moveTo(false, animate);
    }

    private void moveTo(boolean expand, boolean animate) {
        // Set before animating, so isExpanded already reports the target while the slide is still
        // running.
        expanded = expand;
        if (animator != null) {
            // Stops the previous slide so two animators never write to the fraction at the same
            // time.
            animator.cancel();
        }
        float target = expand ? 1f : 0f;
        if (!animate) {
            fraction = target;
            requestLayout();
            return;
        }
        // Starts from the current fraction rather than from 0 or 1. Reversing mid-slide therefore
        // continues smoothly from the present height.
        animator = ValueAnimator.ofFloat(fraction, target).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                // requestLayout, not invalidate, is needed because the height change only takes
                // effect through onMeasure.
                requestLayout();
            }
        });
        animator.start();
    }
}
