/*
 * Stacks three inflated views into a crop mask: a top band as tall as the vertical padding, a
 * middle square as tall as the view is wide, and a bottom band filling the rest. The padding has
 * to be set before a size-changing layout, which CropImageLayout does in its own onLayout before
 * calling super.
 */
package com.ralsanix.cropimage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CoverView extends ViewGroup {
    private View topView;
    private View middleView;
    private View bottomView;
    private int verticalPadding;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initChildViews(context);
    }

    /**
     * Only stores the value; it takes effect at the next onLayout whose changed flag is true,
     * since nothing here requests a layout.
     */
    public void setHVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    private void initChildViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        topView = inflater.inflate(R.layout.crop_cover_view_top, null);
        middleView = inflater.inflate(R.layout.crop_cover_view_middle, null);
        bottomView = inflater.inflate(R.layout.crop_cover_view_bottom, null);

        addView(topView);
        addView(middleView);
        addView(bottomView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example with a 1080x1920 view and padding 256: top spans y 0 to 256, middle 256 to 1336,
        // bottom 1336 to 1920.
        if (changed) { // 只在尺寸变化的时候，进行布局调整
            int topBottomPadding = this.verticalPadding;
            int middleSize = getWidth();

            topView.layout(0, 0, getWidth(), topBottomPadding);
            middleView.layout(0, topBottomPadding, getWidth(),
                    topBottomPadding + middleSize);
            bottomView.layout(0, topBottomPadding + middleSize, getWidth(),
                    getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
