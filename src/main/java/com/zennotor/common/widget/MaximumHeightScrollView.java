/*
 * A ScrollView with an optional height cap. A value of -1, or any non-positive value, means no cap
 * and normal measuring; a positive maxHeight, from XML pixels or setMaxHeight in dp, turns the
 * parent's height spec into AT_MOST maxHeight.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

/**
 * 设置了maxHeight时高度最多为maxHeight
 */
public class MaximumHeightScrollView extends ScrollView {

    /**
     * -1 means no cap, and it stays so when the view is built without attributes.
     */
    private int maxHeight = -1;

    public MaximumHeightScrollView(Context context) {
        super(context, null);
    }

    public MaximumHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaximumHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            maxHeight = (int) typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, -1);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a positive cap replaces the parent's spec; 0 or -1 measures as a plain ScrollView.
        if (maxHeight > 0) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Converts dp to pixels; no relayout is requested here, so the new cap takes effect at the
     * next measure pass.
     */
    public void setMaxHeight(int heightDp) {
        maxHeight = DisplayUtils.dp2px(getContext(), heightDp);
    }

    /**
     * 改变的是当前view的高度
     */
    public void setHeight(int heightDp) {
        // Replaces any existing layout params, margins and weights included, and sets the width to
        // MATCH_PARENT.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getContext(), heightDp)));
    }
}
