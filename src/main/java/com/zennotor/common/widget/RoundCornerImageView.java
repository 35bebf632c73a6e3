/*
 * Draws the image drawable as either a circle or a rounded rectangle by painting it through a
 * BitmapShader instead of the normal ImageView drawing. onMeasure squares the view and computes
 * the radius in circle mode, onSizeChanged builds the rectangle used in rounded mode, and onDraw
 * rebuilds the shader from the current drawable before each draw. The mode and the corner radius
 * are read from XML attributes, can be changed through setters, and survive state save and
 * restore.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zennotor.common.R;

/**
 * 圆角图片
 * <p>
 */

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * TYPE_CENTERCROP and TYPE_CIRCLE share the value 0, and TYPE_NORMAL and TYPE_ROUND share 1. A
     * view with no type attribute therefore defaults to circle mode.
     */
    public static final int TYPE_CENTERCROP = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    /**
     * This value is in dp and is converted to pixels in the constructor; at density 2 it becomes 6
     * px.
     */
    private static final int BORDER_RADIUS_DEFAULT = 3;
    private static final String STATE_INSTANCE = "state_instance";
    private static final String STATE_TYPE = "state_type";
    private static final String STATE_BORDER_RADIUS = "state_border_radius";
    // instance field
    private int roundCornerScaleType;
    private int type;
    private int borderRadius;
    private int measureWidth;
    private int radius;
    private Paint bitmapPaint;
    private Matrix matrix;
    private BitmapShader bitmapShader;
    private RectF mRoundRect;


    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint();
        matrix = new Matrix();

        bitmapPaint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        borderRadius = a.getDimensionPixelSize(R.styleable.RoundCornerImageView_borderRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RoundCornerImageView.BORDER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
        type = a.getInt(R.styleable.RoundCornerImageView_type, RoundCornerImageView.TYPE_CENTERCROP);
        roundCornerScaleType = a.getInt(R.styleable.RoundCornerImageView_roundCornerScaleType, RoundCornerImageView.TYPE_CENTERCROP);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == RoundCornerImageView.TYPE_CIRCLE) {
            // In circle mode the smaller side wins: a 300x200 measurement becomes 200x200 with a
            // radius of 100.
            measureWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = measureWidth / 2;
            setMeasuredDimension(measureWidth, measureWidth);
        }
    }

    private void initBitmapShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bmp = drawableToBitmap(drawable);
        bitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        if (type == RoundCornerImageView.TYPE_CIRCLE) {
            // The two axes are scaled independently to fill the square. For example, a 400x100
            // bitmap in a 200 side gets scaleX 0.5 and scaleY 2, which stretches any non-square
            // image.
            float scaleX = measureWidth * 1.0f / bmp.getWidth();
            float scaleY = measureWidth * 1.0f / bmp.getHeight();
            matrix.setScale(scaleX, scaleY);
        } else if (type == RoundCornerImageView.TYPE_ROUND
                && (bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight())) {
            // The extra 5% makes the bitmap overshoot the view. A 50x50 bitmap in a 100x100 view
            // scales by 2.1, so the right and bottom 5% fall outside the drawn area.
            float scaleX = getWidth() * 1.05f
                    / bmp.getWidth();
            float scaleY = getHeight() * 1.05f
                    / bmp.getHeight();
            matrix.setScale(scaleX, scaleY);
        } else {
            // This branch is reached in rounded mode when the bitmap already matches the view
            // size, and for any other type value.
            matrix.setScale(1, 1);
        }
        bitmapShader.setLocalMatrix(matrix);
        bitmapPaint.setShader(bitmapShader);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Non-bitmap drawables are rasterized at the measured size, which must be non-zero or
        // createBitmap throws. Because the result already matches the view, rounded mode then uses
        // scale 1.
        Bitmap bitmap;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    public Bitmap resizeBitmapByCenterCrop(Bitmap destImage, int targetWidth, int targetHeight) {
        int x, y;
        // The method returns null for a null image or a zero target dimension and does no cropping
        // in that case.
        if (destImage == null || targetWidth == 0 || targetHeight == 0) {
            return null;
        }

        int originW = destImage.getWidth();
        int originH = destImage.getHeight();
        Bitmap resizedImage;
        // Ratios are compared by cross-multiplication. Example: 400x200 image, 100x100 target:
        // 100*400 > 200*100, so a 200x200 square is cut from x=100.
        if ((long) targetHeight * originW > (long) originH * targetWidth) {
            int sx = originH * targetWidth / targetHeight;
            x = ((originW - sx) / 2);
            y = 0;
            resizedImage = Bitmap.createBitmap(destImage, x, y, sx, originH);
            // The input bitmap is recycled unless it is itself returned, so callers must not use it
            // after this returns.
            if (resizedImage != destImage) {
                destImage.recycle();
            }
        } else {
            // In the taller case, a 200x400 image with a 100x100 target gives sy 200, so a 200x200
            // square is cut from y=100.
            int sy = originW * targetHeight / targetWidth;
            x = 0;
            y = ((originH - sy) / 2);
            resizedImage = Bitmap.createBitmap(destImage, x, y, originW, sy);
            if (resizedImage != destImage) {
                destImage.recycle();
            }
        }

        return resizedImage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When there is no drawable, nothing is drawn at all, and super.onDraw is never called in
        // any case, so ImageView's own scaleType handling is bypassed.
        if (getDrawable() == null) {
            return;
        }

        // Because the shader is rebuilt on every draw, a new drawable or size takes effect without
        // any other hook.
        initBitmapShader();

        if (type == RoundCornerImageView.TYPE_ROUND) {
            canvas.drawRoundRect(mRoundRect, borderRadius, borderRadius, bitmapPaint);
        } else if (type == RoundCornerImageView.TYPE_CIRCLE) {
            canvas.drawCircle(radius, radius, radius, bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is built in every mode so a later switch to rounded has it; circle mode uses
        // radius from onMeasure.
        mRoundRect = new RectF(0, 0, w, h);
    }

    /**
     * Save Instance State Here
     *
     * @return Bundle of this View
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under STATE_INSTANCE so that onRestoreInstanceState can
        // unwrap it. Only type and borderRadius are stored here.
        Bundle bundle = new Bundle();
        bundle.putParcelable(RoundCornerImageView.STATE_INSTANCE,
                super.onSaveInstanceState());
        bundle.putInt(RoundCornerImageView.STATE_TYPE, type);
        bundle.putInt(RoundCornerImageView.STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    /**
     * Restore Instance State Here
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(RoundCornerImageView.STATE_INSTANCE));
            this.type = bundle.getInt(RoundCornerImageView.STATE_TYPE);
            this.borderRadius = bundle.getInt(RoundCornerImageView.STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * set border radius of image
     *
     * @param borderRadius DIP
     */
    public void setBorderRadius(int borderRadius) {
        // The input is in dp: 4 at density 2 becomes 8 px, and a redraw happens only if the pixel
        // value changes.
        int pxVal = dp2px(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    /**
     * set corner type of image
     *
     * @param type TYPE_NORMAL(for round corner) or TYPE_CIRCLE (for circle)
     */
    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Values other than 0 and 1 are forced to circle. requestLayout is needed because
            // circle mode changes the measured size.
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            requestLayout();
        }
    }

    /**
     * dip to pixel
     */
    public int dp2px(int dp) {
        // The int cast truncates the result: 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
