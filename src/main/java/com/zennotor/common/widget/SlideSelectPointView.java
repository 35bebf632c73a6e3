/*
 * Draws a row of evenly spaced points joined by a line, with a larger circle marking the selected
 * point. The user can drag the circle or tap the line. On release or cancel the code picks a
 * point, animates the circle there with a bounce, and tells the listener the new index. The first
 * onDraw fixes the geometry (mWidth, mHeight, circle y). The drawing, the hit tests and the index
 * math all use that geometry through getInterval and getDistanceToLeft. Touch state is written on
 * ACTION_DOWN, read on ACTION_MOVE and consumed on ACTION_UP or ACTION_CANCEL.
 */
package com.zennotor.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.zennotor.common.R;

/**
 * Description 带一个可以在直线上移动的分段视图
 * <p/>
 * 属性说明：
 * <ul>
 * <li>draggable_circle_radius 拖动的圆点的半径</li>
 * <li>draggable_circle_color 拖动圆点的颜色</li>
 * <li>other_circle_color 其他圆点的颜色</li>
 * <li>line_color 线的颜色</li>
 * <li>other_ring_width 非填充圆点的线条宽度</li>
 * <li>total_count 总共的段数</li>
 * <li>is_circle_solid 圆点是否是填充的</li>
 * <li><b>default_index</b> 默认所在的圆点位置</li>
 * </ul>
 */
public class SlideSelectPointView extends View {
    /**
     * Radius in pixels of every point; the selected circle is drawn one pixel larger. It also sets
     * the margin before the first and after the last point.
     */
    private int mDraggableCircleRaidus;
    /**
     * Multiplies the radius to size the circle's touch box and the line's touch band; the default
     * 1.5 with radius 10 reaches 15 pixels each way.
     */
    private float mExtraTouchableSize;
    private int mDraggableCircleColor;
    private int mOtherCircleColor;
    private int mLineColor;
    /**
     * Number of points; indexes run from 0 to this minus one, and getInterval divides by this
     * minus one.
     */
    private int mTotalCount;
    private boolean isSolid;
    /**
     * Selected index, changed by setCurrentPosition and by every release or cancel.
     */
    private int currentPosition;
    private int mRingWidth;

    /**
     * Circle center x in pixels; it follows the finger while dragging, then the animator
     * overwrites it on each frame until it reaches the chosen point.
     */
    private int mDraggableCircleX;
    private int mDraggableCircleY;

    private Paint mMainPaint, mOtherRingPaint, mLinePaint;

    private int paddingLeft;
    private int paddingRight;
    /**
     * Set once on the first draw; size changes after that are not picked up because firstDraw
     * stays false.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Until the first onDraw, mWidth is 0, so no point position can be derived yet.
     */
    private boolean firstDraw = true;
    /**
     * Finger position at the last down or move event on the circle; moveCircle takes the per-event
     * delta from it.
     */
    private int lastX;
    private int lastY;
    private int offsetY;
    private int offsetX;
    /**
     * Time of the last down event on the circle; a release within 200 ms of it counts as a flick.
     */
    private long lastTime;
    /**
     * Set when a down event hits the line band but not the circle; the next release clears it.
     */
    private boolean isLineClicked;
    private OnIndexChangedListener onIndexChangedListener;

    public SlideSelectPointView(Context context) {
        this(context, null);
    }

    public SlideSelectPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideSelectPointView,
                0, 0);
        mDraggableCircleRaidus = typedArray.getDimensionPixelSize(R.styleable.SlideSelectPointView_draggable_circle_radius, 10);
        mExtraTouchableSize = typedArray.getFloat(R.styleable.SlideSelectPointView_draggable_circle_extra_touchable_size,
                1.5f);
        mDraggableCircleColor = typedArray.getColor(R.styleable.SlideSelectPointView_draggable_circle_color, Color.GREEN);
        mOtherCircleColor = typedArray.getColor(R.styleable.SlideSelectPointView_other_circle_color, Color.GRAY);
        mLineColor = typedArray.getColor(R.styleable.SlideSelectPointView_line_color, Color.GRAY);
        mTotalCount = typedArray.getInt(R.styleable.SlideSelectPointView_total_count, 4);
        isSolid = typedArray.getBoolean(R.styleable.SlideSelectPointView_is_circle_solid, true);
        currentPosition = typedArray.getInt(R.styleable.SlideSelectPointView_default_index, 0);
        mRingWidth = typedArray.getInt(R.styleable.SlideSelectPointView_other_ring_width, 2);

        // Padding is read only here; only the left value is used, subtracted twice in onDraw to
        // stand for both sides.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        typedArray.recycle();
        // 初始化画笔
        mMainPaint = new Paint();
        mMainPaint.setColor(mDraggableCircleColor);
        mMainPaint.setAntiAlias(true);
        mOtherRingPaint = new Paint();
        mOtherRingPaint.setColor(mOtherCircleColor);
        mOtherRingPaint.setAntiAlias(true);
        // Hollow points use a stroke paint that draws an outline mRingWidth wide instead of a
        // filled disc.
        if (!isSolid) {
            mOtherRingPaint = new Paint();
            mOtherRingPaint.setColor(mOtherCircleColor);
            mOtherRingPaint.setAntiAlias(true);
            mOtherRingPaint.setStyle(Paint.Style.STROKE);
            mOtherRingPaint.setStrokeWidth(mRingWidth);
        }

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mLineColor);


    }

    public SlideSelectPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on, so attributes come from attrs alone.
        this(context, attrs);

    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }


    public void setCurrentPosition(int currentPosition) {
        // Before the first draw the circle's x is derived there; after it, it is moved here.
        this.currentPosition = currentPosition;
        if (!firstDraw) {
            mDraggableCircleX = getDistanceToLeft(currentPosition);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size the default is 100 pixels, capped by an AT_MOST bound: AT_MOST 60
        // gives 60, UNSPECIFIED gives 100.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(100, widthSize);
            } else {
                widthSize = 100;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(100, heightSize);
            } else {
                heightSize = 100;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstDraw) {
            // Example: a 300-pixel-wide view with no padding gives mWidth 300 for solid points, or
            // 298 for hollow points with ring width 2. In that case the canvas is also shifted by
            // 2.
            mWidth = this.getWidth() - paddingLeft * 2;
            mHeight = this.getHeight();
            if (!isSolid) {
                mWidth -= mRingWidth;
                mHeight -= mRingWidth;
            }
            mDraggableCircleX = getDistanceToLeft(currentPosition);
            mDraggableCircleY = this.getHeight() / 2;
            firstDraw = false;
        }
        // Solid points sit on one continuous line that the filled discs cover. Hollow rings
        // instead get segments from one ring's right edge (2r + i*interval) to the next ring's
        // left edge ((i+1)*interval), so no line shows inside a ring.
        if (isSolid) {
            // 画直线
            canvas.drawLine(mDraggableCircleRaidus, mDraggableCircleY, mWidth - mDraggableCircleRaidus, mDraggableCircleY, mLinePaint);
        } else {
            canvas.translate(mRingWidth, mRingWidth);
            for (int i = 0; i < mTotalCount - 1; i++) {
                canvas.drawLine(mDraggableCircleRaidus * 2 + getInterval() * i, mDraggableCircleY, getInterval() * (i + 1), mDraggableCircleY, mLinePaint);
            }
        }

        // 画其他圆圈
        for (int i = 0; i < mTotalCount; i++) {
            // Point i is centered at r + i*interval, the same formula as getDistanceToLeft, so the
            // selected circle lands exactly on one point.
            canvas.drawCircle(mDraggableCircleRaidus + getInterval() * i, mDraggableCircleY, mDraggableCircleRaidus, mOtherRingPaint);
        }
        // 画可移动的圆圈
        canvas.drawCircle(mDraggableCircleX, mDraggableCircleY, mDraggableCircleRaidus + 1, mMainPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x;
        int y;
        x = (int) event.getX();
        y = (int) event.getY();
        // Returning false on ACTION_DOWN (touch outside both the circle and the line band)
        // declines the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handleTouchLocation(x, y);
            case MotionEvent.ACTION_MOVE:
                // After a line tap, move events do not drag the circle.
                if (isLineClicked) {
                    return false;
                } else {
                    moveCircle(x, y);
                }

                break;
            case MotionEvent.ACTION_UP:
                refreshCircleLocationAfterMotion(x);
                break;
            // Cancel is handled like a release, so the circle still settles on a point.
            case MotionEvent.ACTION_CANCEL:
                refreshCircleLocationAfterMotion(x);
                break;
        }
        return true;
    }

    private void resetCircleLocationAfterOut(int x) {
    }

    /**
     * The circle is tested first because it lies inside the line band; only a circle hit records
     * lastX, lastY and lastTime.
     */
    private boolean handleTouchLocation(int x, int y) {
        if (touchCircle(x, y)) {
            lastY = y;
            lastX = x;
            lastTime = System.currentTimeMillis();
            return true;
        } else {
            if (touchLine(x, y)) {
                isLineClicked = true;
                return true;
            } else {
                return false;
            }
        }
    }

    private void refreshCircleLocationAfterMotion(int x) {
        // 执行抬起事件
        int fromX = mDraggableCircleX;
        // After a line tap lastTime is not refreshed, but that branch does not read timeSpan.
        long timeSpan = System.currentTimeMillis() - lastTime;
        if (isLineClicked) {
            isLineClicked = false;
            setCurrentIndex(calCurrentIndexAfterTouch(x), fromX);
        } else { // 否则执行的是拖到圆圈后松手事件
            if (timeSpan < 200) {
                setCurrentIndex(calCurrentIndexAfterFastMove(x), fromX);
            } else {
                // A slow release snaps to the point nearest where the circle was dragged, not
                // where the finger is.
                setCurrentIndex(calCurrentIndexAfterTouch(mDraggableCircleX), fromX);
            }
        }
    }

    private void moveCircle(int x, int y) {
        offsetY = lastY - y;
        offsetX = lastX - x;
        lastY = y;
        lastX = x;
        // The clamp tests the finger's x, not the circle's. Past either end the circle is pinned
        // at that end's center; in between it moves by the finger's delta.
        if (lastX > mWidth - mDraggableCircleRaidus) {
            mDraggableCircleX = mWidth - mDraggableCircleRaidus;
        } else if (lastX < mDraggableCircleRaidus) {
            mDraggableCircleX = mDraggableCircleRaidus;
        } else {
            mDraggableCircleX -= offsetX;
        }
        invalidate();
    }

    private void setCurrentIndex(int currentIndex, int fromX) {
        // The target x is set first so startAnimation knows where to end. The listener is called
        // even when the index is unchanged.
        mDraggableCircleX = getDistanceToLeft(currentIndex);
        this.currentPosition = currentIndex;
        startAnimation(fromX);
        if (onIndexChangedListener != null) {
            onIndexChangedListener.onIndexChanged(currentIndex);
        }
    }

    /**
     * 开始过渡动画
     *
     * @param fromX 起始位置
     */
    private void startAnimation(int fromX) {
        // Runs 500 ms with a bounce; each frame writes mDraggableCircleX and redraws, ending at
        // the target. A touch during the animation is tested against the moving x.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromX, mDraggableCircleX);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDraggableCircleX = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 判断是否触摸到线
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return true 则点击到线
     */
    private boolean touchLine(int x, int y) {
        // Only y is checked, so a touch anywhere across the width counts if it falls within the
        // band around half of mHeight.
        return y < mHeight / 2 + mExtraTouchableSize * mDraggableCircleRaidus &&
                y > mHeight / 2 - mDraggableCircleRaidus * mExtraTouchableSize;
    }

    /**
     * 判断是否触摸到圆圈
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return true 则是触摸到圆
     */
    private boolean touchCircle(int x, int y) {
        // The hit area is a square with half-side extra*r around the circle's center, not a disc.
        return mDraggableCircleY + mExtraTouchableSize * mDraggableCircleRaidus > y &&
                mDraggableCircleY - mExtraTouchableSize * mDraggableCircleRaidus < y &&
                mDraggableCircleX + mExtraTouchableSize * mDraggableCircleRaidus > x &&
                mDraggableCircleX - mExtraTouchableSize * mDraggableCircleRaidus < x;
    }

    private int calCurrentIndexAfterFastMove(int x) {
        // Moves at most one point, toward the side of the release. Example with interval 93 and
        // radius 10, index 1 (x 103): release at 130 gives 2, release at 90 gives 0. At either end
        // the index stays put.
        return x > getDistanceToLeft(currentPosition) ? (currentPosition == mTotalCount - 1 ? currentPosition : currentPosition + 1) : (currentPosition == 0 ? 0 : currentPosition - 1);
    }

    private int calCurrentIndexAfterTouch(int x) {
        // Rounds to the nearest point by doubling before integer division. With radius 10 and
        // interval 93, x=150 gives 280/93=3, which is odd, so the index is 2; x=120 gives
        // 220/93=2, which is even, so the index is 1. An x past the last point, as in the right
        // padding, gives the last point.
        int remainder = 2 * (x - mDraggableCircleRaidus) / getInterval();
        return Math.min(mTotalCount - 1, remainder % 2 == 0 ? remainder / 2 : (1 + remainder) / 2);
    }

    /**
     * 每个间隔的宽度
     *
     * @return 一段的宽度
     */
    private int getInterval() {
        // Example: width 300, radius 10, 4 points gives (300-20)/3 = 93; the pixel lost to integer
        // division stays unused at the right.
        return (mWidth - mDraggableCircleRaidus * 2) / (mTotalCount - 1);
    }

    private int getDistanceToLeft(int currentIndex) {
        // The index is clamped to 0 through count-1 first. An out-of-range default_index or
        // setCurrentPosition value is drawn at the nearer end; index 2 gives 2*93+10 = 196.
        currentIndex = currentIndex < 0 ? 0 : currentIndex;
        currentIndex = currentIndex >= mTotalCount ? mTotalCount - 1 : currentIndex;
        return currentIndex * getInterval() + mDraggableCircleRaidus;
    }

    /**
     * Returns the stored index, which setCurrentPosition stores without clamping.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Description  监听圆点位置改变
     */
    public interface OnIndexChangedListener {
        /**
         * Called after each release or cancel with the chosen index, as the bounce animation
         * starts.
         */
        void onIndexChanged(int currentIndex);
    }
}
