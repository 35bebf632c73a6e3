/*
 * Draws a fixed stack of eight filled concentric circles centred in the view. The radii and
 * colours are built once at construction, and the centre comes from the size recorded in
 * onMeasure. onDraw paints the list in order from the largest radius to the smallest, so each
 * smaller disc covers the middle of the one before it.
 */
package com.zennotor.common.widget.circleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hq.hqlib.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleView extends View {

    /**
     * Measured spec sizes, used only to find the centre; both are 0 until the first measure.
     */
    private int width, height;
    private List<CircleViewModel> circles;

    public CircleView(Context context) {
        // Delegates to the two-argument constructor, so every construction path runs initCircles
        // exactly once.
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircles(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCircles(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * Radii are converted from dp to pixels here. Order matters because circles are drawn in list
     * order, so a disc followed by a slightly smaller one leaves a visible ring: 140 dp then 139
     * dp leaves a 1 dp band, as do 79 then 78.
     */
    private void initCircles(Context context) {
        circles = new ArrayList<>();

        CircleViewModel circleViewModel = new CircleViewModel(0xe6d4edfc, DisplayUtils.dp2px(context, 140));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xffffffff, DisplayUtils.dp2px(context, 139));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xffd4edfc, DisplayUtils.dp2px(context, 117));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xffffffff, DisplayUtils.dp2px(context, 91));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xbfb9e4ff, DisplayUtils.dp2px(context, 79));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xffffffff, DisplayUtils.dp2px(context, 78));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xffb9e4ff, DisplayUtils.dp2px(context, 66));
        circles.add(circleViewModel);
        circleViewModel = new CircleViewModel(0xff25adff, DisplayUtils.dp2px(context, 51));
        circles.add(circleViewModel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh Paint per frame; only its colour changes between circles.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        int centerX = width / 2;
        int centerY = height / 2;
        for (CircleViewModel circle : circles) {
            paint.setColor(circle.getColor());
            // The radius is the model's pixel value, independent of the view's measured size.
            canvas.drawCircle(centerX, centerY, circle.getRadio(), paint);
        }
    }
}
