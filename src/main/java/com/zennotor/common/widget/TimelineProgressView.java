/*
 * Draws a horizontal timeline of text-labelled nodes, where every node up to currentPosition gets
 * a haloed highlight circle and highlight-coloured label and later nodes get plain circles. Labels
 * come from a comma-separated layout attribute or from setNodeStringList. On the first draw,
 * onDraw caches the usable width and the circle row's Y, shrinking the width so the first and last
 * labels fit. getInterval and getDistanceToLeft then place every node. The touch helpers hit-test
 * the circle or the line, pick a target index, and animate mDraggableCircleX toward it with a
 * bounce.
 */
package com.zennotor.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.zennotor.common.R;

import java.util.Arrays;
import java.util.List;

public class TimelineProgressView extends View {
    /**
     * Pixel dimensions and colours below are read once from styled attributes in the constructor
     * and baked into the Paint objects there.
     */
    private int mHighlightCircleRadius;
    private int mHighlightCircleColor;
    private int mOtherCircleColor;
    private int mOtherCircleRadius;
    private int mCircleOutlineWidth;
    private int mCircleOutlineColor;
    private int mNodeTextSize;
    private int mNodeTextColor;
    private int mIntervalBetweenCircleAndText;
    private int mLineColor;
    /**
     * Index of the last highlighted node; -1 means no node is highlighted and the whole line is
     * drawn in the plain line colour.
     */
    private int currentPosition = -1;

    private int mTimelineWidth;
    /**
     * Most geometry methods divide by or index into this list, so it must be non-null before the
     * view draws or a position is set.
     */
    private List<String> mNodeStringList;//必须
    private boolean firstDraw = true;
    private int mWidth;
    private int mHeight;
    private int mDraggableCircleX;
    private int mDraggableCircleY;
    private int mRingWidth;
    private int lastY;
    /**
     * Pointer delta between two successive move events, computed in moveCircle.
     */
    private int offsetY;
    private int lastX;
    private int offsetX;
    private boolean isSolid;
    private int paddingLeft;
    private int paddingRight;
    /**
     * Multiplier on the highlight radius that widens the touch boxes beyond the drawn circle.
     */
    private float mExtraTouchableSize;
    private boolean isLineClicked;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<String> getmNodeStringList() {
        return mNodeStringList;
    }


    private long lastTime;

    /**
     * Null or empty input is ignored and the previous list is kept.
     */
    public void setNodeStringList(List<String> nodeStringList) {
        if (nodeStringList != null && nodeStringList.size() > 0) {
            mNodeStringList = nodeStringList;
            invalidate();
        }
    }

    private Paint mMainPaint;

    public void setCurrentPosition(int currentPosition) {
        if (currentPosition < -1) {
            currentPosition = -1;
        }
        // Values below -1 were raised to -1 above, and values past the end are clamped to the last
        // index; for 5 nodes, 9 becomes 4.
        this.currentPosition = currentPosition > mNodeStringList.size() - 1 ? mNodeStringList.size() - 1 : currentPosition;
        invalidate();
    }

    private Paint mOutlinePaint;
    private Paint mOtherRingPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mHighlightTextPaint;

    public TimelineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineProgressView(Context context) {
        this(context, null);
    }


    public TimelineProgressView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme mTheme = context.getTheme();
        TypedArray typedArray = mTheme.obtainStyledAttributes(attrs, R.styleable.TimelineProgressView, 0,
                0);

        // Defaults are raw pixels, not dp, so they do not scale with screen density.
        mHighlightCircleRadius = typedArray.getDimensionPixelSize(R.styleable.TimelineProgressView_highlight_circle_radius, 10);
        mHighlightCircleColor = typedArray.getColor(R.styleable.TimelineProgressView_highlight_circle_color,
                getResources().getColor(R.color.c1_2));
        mOtherCircleColor = typedArray.getColor(R.styleable.TimelineProgressView_other_circles_color, Color.GRAY);
        mOtherCircleRadius = typedArray.getDimensionPixelSize(R.styleable.TimelineProgressView_other_circles_radius, 10);
        mCircleOutlineWidth = typedArray.getDimensionPixelSize(R.styleable.TimelineProgressView_highlight_circle_outline_width, 10);
        mCircleOutlineColor = typedArray.getColor(R.styleable.TimelineProgressView_highlight_circle_outline_color
                , getResources().getColor(R.color.transparent_orange));
        mNodeTextSize = typedArray.getDimensionPixelSize(R.styleable.TimelineProgressView_node_text_size, 39);
        mNodeTextColor = typedArray.getColor(R.styleable.TimelineProgressView_node_text_color, getResources().getColor(R.color.c2_2));
        mIntervalBetweenCircleAndText = typedArray.getDimensionPixelOffset(R.styleable.TimelineProgressView_text_and_line_interval, 48);
        mLineColor = typedArray.getColor(R.styleable.TimelineProgressView_timeline_color, Color.GRAY);

        // -1 by default, so no node starts highlighted.
        currentPosition = typedArray.getInt(R.styleable.TimelineProgressView_current_index, -1);
        mTimelineWidth = typedArray.getDimensionPixelSize(R.styleable.TimelineProgressView_timeline_width, 4);

        String stringNode = typedArray.getString(R.styleable.TimelineProgressView_node_strings);
        // Arrays.asList gives a fixed-size list backed by the split array, so callers of
        // getmNodeStringList cannot add or remove items.
        if (!TextUtils.isEmpty(stringNode))
            mNodeStringList = Arrays.asList(stringNode.split(","));

        // Solid mode draws other nodes as filled discs; the !isSolid branches switch them to
        // stroked rings and reserve mRingWidth of space.
        isSolid = true;

        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
        // With the default radius of 10, the touch boxes reach 15 px each side of the centre.
        mExtraTouchableSize = 1.5f;
        typedArray.recycle();

        // Fills highlighted circles; mOutlinePaint draws their halo and the completed part of the
        // line.
        mMainPaint = new Paint();
        mMainPaint.setColor(mHighlightCircleColor);
        mMainPaint.setAntiAlias(true);
        mMainPaint.setStrokeWidth(mTimelineWidth);

        mOutlinePaint = new Paint();
        mOutlinePaint.setColor(mCircleOutlineColor);
        mOutlinePaint.setAntiAlias(true);
        mOutlinePaint.setStrokeWidth(mTimelineWidth);

        mOtherRingPaint = new Paint();
        mOtherRingPaint.setColor(mOtherCircleColor);
        mOtherRingPaint.setAntiAlias(true);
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
        mLinePaint.setStrokeWidth(mTimelineWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mNodeTextSize);
        mTextPaint.setColor(mNodeTextColor);

        mHighlightTextPaint = new Paint();
        mHighlightTextPaint.setAntiAlias(true);
        mHighlightTextPaint.setTextSize(mNodeTextSize);
        mHighlightTextPaint.setColor(mHighlightCircleColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width, height and circle Y are computed only here and then reused, so later size changes
        // are not picked up after the first frame.
        if (firstDraw) {
            mWidth = getWidth();
            // Removes the room that half of the first and last labels need beyond their circle
            // centres.
            mWidth = mWidth - getStartOffSet() - getLastOffSet();
            mHeight = getHeight();
            if (!isSolid) {
                mWidth = mWidth - mRingWidth;
                mHeight = mHeight - mRingWidth;
            }
            mDraggableCircleX = getDistanceToLeft(currentPosition) + getStartOffSet();
            // Puts the circle row below the vertical centre; with height 100, interval 48, radius
            // 10 and outline 10 this gives 74 + 20 = 94.
            mDraggableCircleY = (this.getHeight() + mIntervalBetweenCircleAndText) / 2 + mHighlightCircleRadius + mCircleOutlineWidth;
            firstDraw = false;
        }
        if (isSolid) {
            // Before any node is reached the whole line uses the plain colour; at the last node it
            // is fully in the outline colour.
            if (currentPosition < 0) {
                canvas.drawLine(mHighlightCircleRadius + getStartOffSet(), mDraggableCircleY, mWidth - mOtherCircleRadius + getStartOffSet(), mDraggableCircleY, mLinePaint);
            } else if (currentPosition == mNodeStringList.size() - 1) {
                canvas.drawLine(mHighlightCircleRadius + getStartOffSet(), mDraggableCircleY, mWidth - mOtherCircleRadius + getStartOffSet(), mDraggableCircleY, mOutlinePaint);
            } else {
                // Otherwise the line is split halfway to the next node; with interval 95, position
                // 1, radius 10 and no start offset the split is at 10 + 95 + 47 = 152.
                canvas.drawLine(mHighlightCircleRadius + getStartOffSet(), mDraggableCircleY, mHighlightCircleRadius + currentPosition * getInterval() + getStartOffSet() + getInterval() / 2, mDraggableCircleY, mOutlinePaint);
                canvas.drawLine(mHighlightCircleRadius + currentPosition * getInterval() + getStartOffSet() + getInterval() / 2, mDraggableCircleY, mWidth - mOtherCircleRadius + getStartOffSet(), mDraggableCircleY, mLinePaint);
            }

        } else {
            canvas.translate(mRingWidth, mRingWidth);
            for (int i = 0; i < mNodeStringList.size() - 1; i++) {
                canvas.drawLine(mHighlightCircleRadius * 2 + getInterval() * i, mDraggableCircleY, getInterval() * (i + 1), mDraggableCircleY, mLinePaint);
            }
        }


        // Nodes 0 through currentPosition use the highlight paints; when the position is -1 this
        // loop draws nothing.
        for (int i = 0; i < currentPosition + 1; i++) {
            String nodeText = "";
            if (mNodeStringList != null && i < mNodeStringList.size()) {
                nodeText = mNodeStringList.get(i);
            }
            // Centres each label on its node by treating every character as textSize wide; the
            // baseline (height - interval) / 2 puts labels above the circles.
            canvas.drawText(nodeText, mHighlightCircleRadius + getInterval() * i + getStartOffSet() - (nodeText.length()) * mTextPaint.getTextSize() / 2,
                    (this.getHeight() - mIntervalBetweenCircleAndText) / 2, mHighlightTextPaint);
            // The larger outline circle is drawn first so the inner fill painted on top leaves a
            // ring of mCircleOutlineWidth.
            canvas.drawCircle(mHighlightCircleRadius + getInterval() * i + getStartOffSet(), mDraggableCircleY, mHighlightCircleRadius + mCircleOutlineWidth, mOutlinePaint);
            canvas.drawCircle(mHighlightCircleRadius + getInterval() * i + getStartOffSet(), mDraggableCircleY, mHighlightCircleRadius, mMainPaint);
        }
        // Remaining nodes get plain labels and the smaller other-circle size.
        for (int i = currentPosition + 1; i < mNodeStringList.size(); i++) {
            String nodeText = "";
            if (mNodeStringList != null && i < mNodeStringList.size()) {
                nodeText = mNodeStringList.get(i);
            }
            canvas.drawText(nodeText, mHighlightCircleRadius + getInterval() * i + getStartOffSet() - (nodeText.length()) * mTextPaint.getTextSize() / 2, (this.getHeight() - mIntervalBetweenCircleAndText) / 2, mTextPaint);
            canvas.drawCircle(mHighlightCircleRadius + getInterval() * i + getStartOffSet(), mDraggableCircleY, mOtherCircleRadius, mOtherRingPaint);
        }

    }

    /**
     * Left margin so the first label does not spill past the edge; for a 5-character label at size
     * 39 and radius 10, 195 > 20 gives (int)(97.5 - 10) = 87.
     */
    private int getStartOffSet() {
        int offset = 0;
        if (mNodeStringList == null || mNodeStringList.size() == 0) {
            return 0;
        }
        if ((mNodeStringList.get(0).length() * mTextPaint.getTextSize()) > mHighlightCircleRadius * 2) {
            offset = (int) (mNodeStringList.get(0).length() * mTextPaint.getTextSize() / 2 - mHighlightCircleRadius);
            return offset;
        }
        return 0;
    }

    /**
     * Same idea for the last label, giving the right margin taken off the width in onDraw.
     */
    private int getLastOffSet() {
        int offset = 0;
        if (mNodeStringList == null || mNodeStringList.size() == 0) {
            return 0;
        }
        if ((mNodeStringList.get((mNodeStringList.size() - 1)).length() * mTextPaint.getTextSize()) > mOtherCircleRadius * 2) {
            offset = (int) (mNodeStringList.get((mNodeStringList.size() - 1)).length() * mTextPaint.getTextSize() / 2 - mHighlightCircleRadius);
            return offset;
        }
        return 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent does not fix the size, the width falls back to 400 and the height to
        // 100.
        int desiredWidth = 400;
        int desiredHeight = 100;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }


    /**
     * A hit on the circle records the press position and time for dragging and fling timing; a hit
     * on the line only sets a flag; anything else returns false.
     */
    private boolean handleTouchLocation(int x, int y) {
        boolean isTouched = true;
        if (touchCircle(x, y)) {
            lastY = y;
            lastX = x;
            lastTime = System.currentTimeMillis();
        } else if (touchLine(x, y)) {
            isLineClicked = true;
        } else isTouched = false;
        return isTouched;
    }

    /**
     * currentCenterX is taken before setCurrentIndex overwrites mDraggableCircleX, so the
     * animation starts from where the circle was.
     */
    private void refreshCircleLocationAfterMotion(int rawX) {
        int currentCenterX = mDraggableCircleX;
        long currentTime = System.currentTimeMillis();
        long timeOffset = currentTime - lastTime;

        // A line tap snaps to the node nearest the touch, a release within 200 ms of the press
        // steps one node toward the pointer, and a slower drag snaps to the node nearest the
        // circle.
        if (isLineClicked) {
            isLineClicked = false;
            setCurrentIndex(calCurrentIndexAfterTouch(rawX), currentCenterX);
        } else if (timeOffset < 200) {
            setCurrentIndex(calCurrentIndexAfterFastMove(rawX), currentCenterX);
        } else {
            setCurrentIndex(calCurrentIndexAfterTouch(mDraggableCircleX), currentCenterX);
        }
    }

    /**
     * The circle moves by the pointer delta but is pinned to [radius, mWidth - radius] once the
     * pointer leaves that range.
     */
    private void moveCircle(int x, int y) {
        offsetY = lastY - y;
        offsetX = lastX - x;
        lastY = y;
        lastX = x;
        if (lastX > mWidth - mHighlightCircleRadius) {
            mDraggableCircleX = mWidth - mHighlightCircleRadius;
        } else if (lastX < mHighlightCircleRadius) {
            mDraggableCircleX = mHighlightCircleRadius;
        } else
            mDraggableCircleX -= offsetX;
        invalidate();
    }

    /**
     * The target X is set first so startAnimation can read it as the animator's end value.
     */
    private void setCurrentIndex(int index, final int currentCenterX) {
        mDraggableCircleX = getDistanceToLeft(index);
        currentPosition = index;
        startAnimation(currentCenterX);
    }

    /**
     * Each frame writes the animated X back into mDraggableCircleX and redraws, landing on the
     * node after 500 ms with a bounce.
     */
    private void startAnimation(final int currentCenterX) {
        ValueAnimator mValueAnimator = ValueAnimator
                .ofInt(currentCenterX, mDraggableCircleX);
        mValueAnimator.setDuration(500);
        mValueAnimator.setInterpolator(new BounceInterpolator());
        mValueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mDraggableCircleX = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
        mValueAnimator.start();
    }

    private boolean touchLine(int rawX, int rawY) {

        // Accepts a band of ±1.5 radii around half the cached height, regardless of x.
        return rawY < mHeight / 2 + mExtraTouchableSize * mHighlightCircleRadius && rawY > mHeight / 2 - mHighlightCircleRadius * mExtraTouchableSize;
    }

    private boolean touchCircle(int touchX, int touchY) {
        // Square hit box of ±1.5 radii around the circle's current centre.
        return mDraggableCircleY + mExtraTouchableSize * mHighlightCircleRadius > touchY && mDraggableCircleY - mExtraTouchableSize * mHighlightCircleRadius < touchY &&
                mDraggableCircleX + mExtraTouchableSize * mHighlightCircleRadius > touchX && mDraggableCircleX - mExtraTouchableSize * mHighlightCircleRadius < touchX;
    }

    /**
     * Moves one node toward rawX from the current node, clamped at both ends.
     */
    private int calCurrentIndexAfterFastMove(int rawX) {
        if (rawX > getDistanceToLeft(currentPosition)) {
            return currentPosition == mNodeStringList.size() - 1 ? currentPosition : currentPosition + 1;
        } else return currentPosition == 0 ? 0 : currentPosition - 1;
    }


    private int calCurrentIndexAfterTouch(int rawX) {
        int currentIndex = 0;

        Log.d("RAWX", String.valueOf(getInterval()));
        // Counts half-intervals from the first centre and rounds to the nearest node; with radius
        // 10 and interval 95, x = 150 gives 2 and node 1, while x = 170 gives 3 and node 2.
        int scale = (rawX - mHighlightCircleRadius) * 2 / getInterval();
        if (scale % 2 == 0) currentIndex = scale / 2;
        else currentIndex = (scale + 1) / 2;

        return currentIndex;
    }

    private int getInterval() {
        // Spacing between node centres; for width 400, radius 10 and 5 nodes it is 380 / 4 = 95,
        // and a single node divides by zero.
        return (mWidth - mHighlightCircleRadius * 2) / (mNodeStringList.size() - 1);
    }

    private int getDistanceToLeft(int index) {

        // Node centre X without the start offset, which onDraw adds itself.
        return getInterval() * index + mHighlightCircleRadius;
    }


    public interface OnIndexChangedListener {
        void onIndexChanged(int newIndex);
    }
}
