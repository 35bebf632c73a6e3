/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the canvas, using the
 * borderRadius attribute from the RoundCornerImageView styleable.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zennotor.common.R;

/**
 * 矩形圆角图片
 * <p/>
 */
@Deprecated
public class RoundRectImageView extends ImageView {

    /**
     * This default is passed straight to getDimensionPixelSize, so it is 10 raw pixels, not dp.
     */
    private static final int BORDER_RADIUS_DEFAULT = 10;
    private int borderRadius;

    public RoundRectImageView(Context context) {
        // This constructor skips initAttrs, so borderRadius stays 0 and the corners are drawn
        // square.
        super(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        borderRadius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_borderRadius, BORDER_RADIUS_DEFAULT);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        path.addRoundRect(rectF, borderRadius, borderRadius, Path.Direction.CCW);
        // The clip must come before super.onDraw so that the drawable is painted inside the
        // rounded path; the path is rebuilt from the canvas size on every draw.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
