/*
 * A ScrollView whose height never exceeds maxHeight. The limit comes from the maxHeight attribute,
 * or from 400dp when the attribute is absent or the view is built in code.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Field initialisers run after the super constructor, so getContext() is already available
     * here.
     */
    private int defaultHeight = DisplayUtils.dp2px(getContext(), 400);
    private int maxHeight;

    /**
     * Built from code without attributes, so maxHeight takes the 400dp default.
     */
    public MaxHeightScrollView(Context context) {
        super(context, null);
        maxHeight = defaultHeight;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // An XML layout without the attribute falls back to the 400dp default.
            maxHeight = (int) typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultHeight);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度最多为maxHeight
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));

    }

}
