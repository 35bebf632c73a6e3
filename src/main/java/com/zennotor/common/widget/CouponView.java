/*
 * A View of fixed height that draws a row of ovals along its top edge, sized by XML attributes,
 * and then paints a rectangle over the full canvas. The attributes are read before the paint is
 * created because the paint takes circle_color. onMeasure keeps the parent's width but forces the
 * height attribute. onSizeChanged then works out how many ovals fit and the leftover width that
 * centres them.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class CouponView extends View {
    private int radius, gap, circle_color, height;
    private int width, circleNum;
    private Paint mPaint;
    private float remain;

    public CouponView(Context context) {
        super(context);
        initView(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(circle_color);
        mPaint.setStyle(Paint.Style.FILL);
        initBackground();
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponView);
        // Radius, height and gap are pixel sizes, and each defaults to 6 dp converted through
        // DisplayUtils.
        radius = typedArray.getDimensionPixelSize(R.styleable.CouponView_coupon_radius, DisplayUtils.dipToPx(context, 6));
        height = typedArray.getDimensionPixelSize(R.styleable.CouponView_coupon_height, DisplayUtils.dipToPx(context, 6));
        gap = typedArray.getDimensionPixelSize(R.styleable.CouponView_coupon_circle_gap, DisplayUtils.dipToPx(context, 6));
        circle_color = typedArray.getColor(R.styleable.CouponView_circle_color, getResources().getColor(R.color.white));
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The measured height ignores heightMeasureSpec and always uses the height attribute.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (remain == 0) {
            // This is integer arithmetic. For w = 300 and gap = radius = 12 the pitch is 36, so
            // (300 - 12) % 36 = 0 and 288 / 36 gives 8 ovals. A zero remainder is recomputed on
            // every size change; a non-zero remainder is kept.
            remain = (w - gap) % (gap + radius * 2);
        }
        circleNum = (w - gap) / (gap + radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < circleNum; i++) {
            // circleX is the oval's left edge, not its centre; in the example the ovals span
            // 12–36, 48–72 and so on up to 264–288. Each oval runs from y = 0 to twice the height,
            // so only its upper half lies inside the view.
            float circleX = gap + remain / 2 + i * (gap + radius * 2);
            RectF rectF = new RectF(circleX, 0, circleX + radius * 2, height * 2);
            canvas.drawOval(rectF, mPaint);
        }
        // Drawn after the ovals, so the rectangle sits on top of the same area.
        drawPointBackground(canvas);
    }

    private int pointBackgroundColor;
    private final static int DEFAULT_NORMAL_BACKGROUND_COLOR = 0xFFFFFF;

    private void initBackground() {
        this.pointBackgroundColor = DEFAULT_NORMAL_BACKGROUND_COLOR;
    }

    private void drawPointBackground(Canvas canvas) {
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(pointBackgroundColor);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
    }

}
