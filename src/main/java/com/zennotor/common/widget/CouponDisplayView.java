/*
 * A LinearLayout that draws a row of white circles along its top and bottom edges. onSizeChanged
 * works out how many circles fit across the width and how much width is left over, and onDraw uses
 * both values to centre the row.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponDisplayView extends LinearLayout {
    private Paint mPaint;

    public CouponDisplayView(Context context) {
        this(context, null);
    }

    public CouponDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);

    }

    public CouponDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int circleNum;
    private float gap = 8;
    private float radius = 10;
    private float remain;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (remain == 0) {
            // With gap 8 and radius 10 each circle takes 28 px. For w = 100, (100 - 8) % 28 leaves
            // 8, and 92 / 28 gives 3 circles. The remainder is recomputed only while it is zero,
            // so a later resize keeps the first non-zero value.
            remain = (int) (w - gap) % (gap + radius * 2);
        }
        circleNum = (int) ((w - gap) / (gap + radius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circleNum; i++) {
            // In that example the centres fall at 22, 50 and 78, leaving 12 px at each side;
            // circles centred on y = 0 and y = height show only half their area.
            float circleX = (gap + radius) + remain / 2 + i * (gap + radius * 2);
            canvas.drawCircle(circleX, 0, radius, mPaint);
            canvas.drawCircle(circleX, getHeight(), radius, mPaint);
        }
    }
}
