/*
 * Scroll view whose measured height never exceeds 120 dp: onMeasure swaps the parent's height spec
 * for an AT_MOST limit, so short content keeps its own height and taller content scrolls.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.hq.hqlib.util.DisplayUtils;

public class ScrollViewWithMaxHeight extends ScrollView {
    private Context mContext;

    public ScrollViewWithMaxHeight(Context context) {
        super(context);
        init(context);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Kept for the dp-to-pixel conversion in onMeasure.
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // 限制最大高度为120dp
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtils.dip2px(mContext, 120), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            // If the conversion throws, the parent's original height spec passes through
            // unchanged.
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
