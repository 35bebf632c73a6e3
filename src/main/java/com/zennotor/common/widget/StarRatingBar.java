/*
 * Builds one ImageView per star in its constructor from XML attributes. It then keeps every star's
 * image in step with the rate through setCurrentRate, the single place where the rate changes.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennotor.common.R;

/**
 * A row of stars showing a rate. A fraction of .5 or more shows a half star. When editable, a tap
 * on a star sets the rate to its position (1 for the first).
 */
public class StarRatingBar extends LinearLayout {
    private Drawable starFill;
    private Drawable starHalf;
    private Drawable starEmpty;
    private boolean editable;
    private float currentRate;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        int starCount = a.getInt(R.styleable.StarRatingBar_starCount, 5);
        int starSize = a.getDimensionPixelSize(R.styleable.StarRatingBar_starSize, LayoutParams.WRAP_CONTENT);
        int starSpacing = a.getDimensionPixelSize(R.styleable.StarRatingBar_starSpacing, 0);
        starFill = a.getDrawable(R.styleable.StarRatingBar_starFill);
        starHalf = a.getDrawable(R.styleable.StarRatingBar_starHalf);
        starEmpty = a.getDrawable(R.styleable.StarRatingBar_starEmpty);
        editable = a.getBoolean(R.styleable.StarRatingBar_editable, false);
        // The rate is only stored here and applied once the stars exist, because setCurrentRate
        // clamps to the child count, which is still 0 at this point.
        currentRate = a.getFloat(R.styleable.StarRatingBar_rate, 0);
        a.recycle();
        if (starFill == null) {
            starFill = getResources().getDrawable(R.drawable.ic_star_fill);
        }
        if (starHalf == null) {
            starHalf = getResources().getDrawable(R.drawable.ic_star_half);
        }
        if (starEmpty == null) {
            starEmpty = getResources().getDrawable(R.drawable.ic_star_empty);
        }
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(starSize, starSize);
            // Spacing goes only between stars, not before the first one.
            params.leftMargin = i == 0 ? 0 : starSpacing;
            // Each listener captures its own position plus one, so a tap on the third star sets 3.
            final int rate = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // editable is checked at tap time, while clickability was fixed at
                    // construction.
                    if (editable) {
                        setCurrentRate(rate);
                    }
                }
            });
            star.setClickable(editable);
            addView(star, params);
        }
        setCurrentRate(currentRate);
    }

    public void setCurrentRate(float rate) {
        // The rate is clamped to the range from 0 to the number of stars: with five stars, 7
        // becomes 5 and -1 becomes 0.
        currentRate = Math.max(0, Math.min(rate, getChildCount()));
        for (int i = 0; i < getChildCount(); i++) {
            // left is how much of the rate reaches star i. A rate of 3.6 gives 3.6, 2.6 and 1.6
            // (full) for the first three stars, 0.6 (half) for the fourth and -0.4 (empty) for the
            // fifth; at 3.4 the fourth star would be empty.
            float left = currentRate - i;
            ((ImageView) getChildAt(i)).setImageDrawable(left >= 1 ? starFill : left >= 0.5f ? starHalf : starEmpty);
        }
    }

    public float getCurrentRate() {
        return currentRate;
    }
}
