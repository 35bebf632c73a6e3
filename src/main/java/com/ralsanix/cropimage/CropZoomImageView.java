/*
 * Shows an image through a Matrix that the user pinch-zooms, double-tap zooms and drags, then
 * saves the square crop area as a JPEG. A global layout listener sets the scale limits and an
 * initial cover-fill transform once a drawable exists. Touches go first to the double-tap
 * detector, which starts a ZoomAnimator, otherwise to the pinch detector and drag handling.
 * Gesture changes to drawMatrix pass through constrainMatrix, which keeps the crop square covered,
 * before setImageMatrix. The square sits horizontalPadding from each side and verticalPadding from
 * the top.
 */
package com.ralsanix.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropZoomImageView extends ImageView implements View.OnTouchListener {
    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Cleared once the layout listener has run its setup with a drawable present, so the initial
     * scale and fill are applied a single time.
     */
    private boolean needsInitialLayout = true;
    /**
     * Scratch array reused by getScale to read the matrix without allocating.
     */
    private final float[] matrixValues = new float[9];
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ScaleGestureDetector scaleDetector = null;
    private GestureDetector gestureDetector;

    /**
     * Both are set by setupInitialScale, with maxScale fixed at four times minScale.
     */
    private float minScale; // 最小缩放比率
    private float maxScale; // 最大缩放比率
    /**
     * Blocks new double-tap animations while a ZoomAnimator runs; the animator clears it on its
     * last frame.
     */
    private boolean isAnimating;

    private Context context;
    private final Matrix drawMatrix = new Matrix();
    /**
     * Compared with each event's pointer count so the drag baseline resets when a finger is added
     * or lifted; zeroed on up or cancel.
     */
    private int lastPointerCount;
    /**
     * Last centroid of all pointers, the origin for the next drag delta.
     */
    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    private boolean isDragging;
    /**
     * Defaults to 0, so the crop square spans the full view width unless setHorizontalPadding is
     * called.
     */
    private int horizontalPadding = 0;
    private int verticalPadding;

    public CropZoomImageView(Context context) {
        this(context, null);
    }

    public CropZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // MATRIX scale type is needed for setImageMatrix to control how the drawable is drawn.
        setScaleType(ScaleType.MATRIX);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every global layout but does its work only once a drawable
                // exists, since the image may be set after the first layout passes.
                if (needsInitialLayout) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        setupInitialScale(drawable);

                        int viewWidth = getWidth();
                        int viewHeight = getHeight();
                        int drawableWidth = drawable.getIntrinsicWidth();
                        int drawableHeight = drawable.getIntrinsicHeight();

                        // calculate the fill scale first
                        float fillScale = calculateFillScale(drawable);

                        // Centres the intrinsic-size image with integer-divided offsets, then
                        // scales about the view centre so it covers the view. Example: a 1080x1920
                        // view and a 540x480 image give offsets (270, 720) and fillScale 4, so the
                        // image becomes 2160x1920 spanning x -540 to 1620. This transform skips
                        // constrainMatrix.
                        drawMatrix.postTranslate((viewWidth - drawableWidth) / 2, (viewHeight - drawableHeight) / 2);
                        drawMatrix.postScale(fillScale, fillScale, getWidth() / 2, getHeight() / 2);
                        setImageMatrix(drawMatrix);

                        // initiation finished.
                        needsInitialLayout = false;
                    }
                }
            }
        };

        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // do nothing
            }

            @Override
            public boolean onScaleBegin(
                    ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float scaleFactor = detector.getScaleFactor();

                // Zooming in is allowed only below maxScale and zooming out only above minScale,
                // and the factor is clamped to stay in range. Example: at scale 3.8 with maxScale
                // 4, a factor of 1.1 would give 4.18, so it becomes 4 / 3.8, about 1.053.
                if (getDrawable() != null
                        && ((scale < maxScale && scaleFactor > 1f) || (scale > minScale && scaleFactor < 1f))) {
                    if (scaleFactor * scale < minScale) {
                        scaleFactor = minScale / scale;
                    }

                    if (scaleFactor * scale > maxScale) {
                        scaleFactor = maxScale / scale;
                    }

                    drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    constrainMatrix();
                    setImageMatrix(drawMatrix);
                }
                // Returning true makes the detector measure the next factor from the current span
                // instead of accumulating.
                return true;
            }
        };
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isAnimating) {
                    float x = e.getX();
                    float y = e.getY();
                    // Zooms to maxScale when the scale is below the midpoint of the limits,
                    // otherwise back to minScale; with limits 1 and 4 the midpoint is 2.5. The tap
                    // point is the pivot, and the first frame runs after 16 ms.
                    if (getScale() < (maxScale + minScale) / 2) { // 当前处于较小状态，放大
                        ZoomAnimator zoomAnimator = new ZoomAnimator(maxScale, x, y);
                        postDelayed(zoomAnimator, 16);
                        isAnimating = true;
                    } else { // 当前已经是放大状态，回到初始状态
                        ZoomAnimator zoomAnimator = new ZoomAnimator(minScale, x, y);
                        postDelayed(zoomAnimator, 16);
                        isAnimating = true;
                    }
                }
                return true;
            }
        };
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
        setOnTouchListener(this);
    }

    /**
     * Multiplies the scale by 1.07 or 0.93 every 16 ms frame, then snaps to the exact target. From
     * 1 to 4 it takes 21 steps, since 1.07^21 is about 4.14, and the final factor 4 / 4.14 removes
     * the overshoot.
     */
    private class ZoomAnimator implements Runnable {
        private float targetScale;
        private float pivotX;
        private float pivotY;
        private float stepScale;

        public ZoomAnimator(float targetScale, float pivotX, float pivotY) {
            this.targetScale = targetScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            // When the scale already equals the target it takes one 0.93 step, and the final
            // correction restores it.
            if (getScale() < this.targetScale) {
                stepScale = 1.07f;
            } else {
                stepScale = 0.93f;
            }
        }

        @Override
        public void run() {
            drawMatrix.postScale(stepScale, stepScale, pivotX, pivotY);
            // constrainMatrix only translates, so the scale read below is the one this step
            // produced.
            constrainMatrix();
            setImageMatrix(drawMatrix);

            float scale = getScale();
            if ((stepScale > 1f && scale < targetScale) // 图片放大过程中，并且当前放大比率小于目标放大比率，继续放大
                    || (stepScale < 1f && targetScale < scale)) { // 图片缩小过程中，并且当前缩小比率大于目标缩小比率，继续缩小
                postDelayed(this, 16);
            } else { // finished
                float factor = targetScale / scale;
                drawMatrix.postScale(factor, factor, pivotX, pivotY);
                constrainMatrix();
                setImageMatrix(drawMatrix);
                isAnimating = false;
            }
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A double tap consumed here skips pinch and drag handling for that event; every other
        // event feeds the scale detector before the drag logic.
        if (!gestureDetector.onTouchEvent(event)) {
            scaleDetector.onTouchEvent(event);
            int pointerCount = event.getPointerCount();
            float sumX = 0;
            float sumY = 0;

            // Dragging follows the centroid of all pointers, so a two-finger pinch also pans by
            // the movement of its midpoint.
            for (int i = 0; i < pointerCount; i++) {
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            float touchX = sumX / pointerCount;
            float touchY = sumY / pointerCount;

            // Resetting the baseline when the pointer count changes keeps the centroid jump from a
            // landing or lifting finger from being applied as a drag.
            if (pointerCount != lastPointerCount) { // 手指数变化时，重新判断拖动
                isDragging = false;
                lastTouchX = touchX;
                lastTouchY = touchY;
            }

            lastPointerCount = pointerCount;

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastPointerCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = touchX - lastTouchX;
                    float dy = touchY - lastTouchY;

                    if (!isDragging) { // 之前是没有在拖动的，判断当前是否是拖动事件
                        isDragging = isDragThresholdExceeded(dx, dy);
                    }
                    if (isDragging && getDrawable() != null) { // 拖动
                        RectF rect = getMatrixRectF();
                        // Movement on an axis is dropped when the image is no larger than the crop
                        // square on that axis; both checks use the square side, getWidth() minus
                        // twice horizontalPadding.
                        if (rect.width() <= getWidth() - horizontalPadding * 2) {
                            dx = 0;
                        }
                        if (rect.height() <= getWidth() - horizontalPadding * 2) {
                            dy = 0;
                        }
                        drawMatrix.postTranslate(dx, dy);
                        constrainMatrix();
                        setImageMatrix(drawMatrix);
                    }

                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    break;
                default:
                    break;
            }
        }
        // Always consuming the event keeps the full gesture stream coming to this listener.
        return true;
    }

    /**
     * The X scale stands for the whole zoom because every postScale in this class is uniform and
     * nothing rotates the matrix.
     */
    public final float getScale() {
        drawMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached so the listener does not stay on the view tree after
        // detaching.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }

    /**
     * 初始化图片的比例
     */
    private void setupInitialScale(Drawable drawable) {
        // Whenever neither side equals the crop side, the branches yield cropSize divided by the
        // shorter image side, so at minScale the image just covers the crop square; if a side
        // equals cropSize, no branch may match and the default 1 stays. Example: a 4000x3000 image
        // with a 1080 side gives max(0.27, 0.36) = 0.36, shown at 1440x1080.
        float minScale = 1;
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        int cropSize = getWidth() - horizontalPadding * 2;
        if (drawableWidth > cropSize && drawableHeight < cropSize) {
            minScale = cropSize * 1f / drawableHeight;
        } else if (drawableHeight > cropSize && drawableWidth < cropSize) {
            minScale = cropSize * 1f / drawableWidth;
        } else if (drawableWidth > cropSize && drawableHeight > cropSize) {
            minScale = Math.max(cropSize * 1f / drawableWidth, cropSize * 1f / drawableHeight);
        }
        if (drawableWidth < cropSize && drawableHeight > cropSize) {
            minScale = cropSize * 1f / drawableWidth;
        } else if (drawableHeight < cropSize && drawableWidth > cropSize) {
            minScale = cropSize * 1f / drawableHeight;
        } else if (drawableWidth < cropSize && drawableHeight < cropSize) {
            minScale = Math.max(cropSize * 1f / drawableWidth, 1f * cropSize / drawableHeight);
        }
        this.minScale = minScale;
        this.maxScale = 4 * minScale;
    }

    /**
     * 图片填充
     */
    private float calculateFillScale(Drawable drawable) {
        float scale = 1;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // The larger ratio makes the image cover the whole view, with overflow on the other axis.
        scale = Math.max(viewHeight * 1f / drawableHeight, viewWidth * 1f / drawableWidth);

        return scale;
    }

    private void constrainMatrix() {
        float deltaX = 0;
        float deltaY = 0;
        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Horizontal correction applies only when the image is at least as wide as the crop
        // square, with 0.0001 absorbing float rounding; a left or right edge that has moved inside
        // the square is pulled back to it.
        if (rect.width() + 0.0001 >= viewWidth - horizontalPadding * 2) {
            if (rect.left > horizontalPadding) {
                deltaX = -rect.left + horizontalPadding;
            }
            if (rect.right < viewWidth - horizontalPadding) {
                deltaX = viewWidth - horizontalPadding - rect.right;
            }
        }

        // Vertical correction always applies: a top edge below verticalPadding is pulled up (top
        // 300 with padding 256 gives deltaY -44), and a bottom edge above the square's bottom is
        // pulled down, the latter winning if both hold.
        if (rect.top > getHVerticalPadding()) {
            deltaY = -rect.top + getHVerticalPadding();
        }
        // the crop area is a square as wide as the view
        if (rect.bottom < getHVerticalPadding() + viewWidth) {
            deltaY = getHVerticalPadding() + viewWidth - rect.bottom;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Maps the drawable's intrinsic bounds through drawMatrix to get its on-screen rectangle; with
     * no drawable it returns an empty rect at the origin.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = drawMatrix;
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    private boolean isDragThresholdExceeded(float dx, float dy) {
        double length = Math.sqrt(dx * dx + dy * dy);
        return length >= touchSlop;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    private int getHVerticalPadding() {
        return verticalPadding;
    }

    public void setHVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    /**
     * Renders the whole view, current matrix included, into an ARGB bitmap and cuts out the crop
     * square, which needs verticalPadding plus the square side to fit within the view height.
     * Writes JPEG at quality 90; returns false for a null file or an IOException.
     */
    public boolean saveCroppedImage(File file) {
        boolean result = false;
        OutputStream stream = null;
        if (file != null) {
            Bitmap picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            this.draw(canvas);
            Bitmap bitmap = Bitmap.createBitmap(picture,
                    horizontalPadding,
                    getHVerticalPadding(),
                    getWidth() - horizontalPadding * 2,
                    getWidth() - horizontalPadding * 2);
            try {
                stream = new FileOutputStream(file);
                if (stream != null) {
                    bitmap.compress(compressFormat, 90, stream);
                }
                bitmap.recycle();
                picture.recycle();
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        return result;
    }
}
