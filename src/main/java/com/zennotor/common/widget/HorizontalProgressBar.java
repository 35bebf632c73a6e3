/*
 * Draws a rounded horizontal bar for a percentage from 0 to 100. A full-width background track is
 * drawn in the other color, the filled part in the progress color, an icon bitmap is centered over
 * the end of the fill, and the percent text sits below the bar. Attributes are read once in init
 * into paints and sizes, and onDraw rebuilds both paths from the current progress each time it
 * runs. setProgress and startAnimation drive a ValueAnimator that rewrites progress and
 * invalidates the view, so each frame draws the animated value. The left and right insets come
 * from the text size, which leaves room for the label at either end.
 */
package com.zennotor.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

/**
 * 水平进度条
 *
 */
public class HorizontalProgressBar extends View {

    public HorizontalProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private int progressHeight;
    private int progressTextSize;
    private int textMarginTop;
    private int progressColor;
    private int otherColor;
    private int progressImgRes;
    private boolean roundEndPoint;

    /**
     * Treated as a percentage and turned into a fraction with progress / 100f.
     */
    private int progress;
    private Paint progressPaint = new Paint();
    private Paint bgPaint= new Paint();
    private Paint textPaint = new Paint();
    private Bitmap icon;
    private int iconHeight;
    private int iconWidth;
    private static final int DEFAULT_PROGRESS = 0;
    /**
     * Animation time in milliseconds for a change of 100 points.
     */
    private static final int ANIM_DELAY = 800;
    private ValueAnimator animator;

    private void init(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);
        progressColor = typedArray.getColor(R.styleable.HorizontalProgressBar_hpb_progress_color, getResources().getColor(R.color.c1_1));
        otherColor = typedArray.getColor(R.styleable.HorizontalProgressBar_hpb_other_color, getResources().getColor(R.color.c2_3));
        roundEndPoint = typedArray.getBoolean(R.styleable.HorizontalProgressBar_hpb_round_end_point, true);
        progress = typedArray.getInteger(R.styleable.HorizontalProgressBar_hpb_progress_value, DEFAULT_PROGRESS);
        progressHeight = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpb_progress_height, DisplayUtils.dip2px(context, 6));
        progressTextSize = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpb_progress_text_size, getResources().getDimensionPixelSize(R.dimen.t5));
        textMarginTop = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpb_text_margin_top, DisplayUtils.dip2px(context, 25));
        progressImgRes = typedArray.getResourceId(R.styleable.HorizontalProgressBar_hpb_progress_img_src, R.drawable.ic_empty_view_cry);
        iconHeight = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpb_icon_height, DisplayUtils.dip2px(context, 36));
        iconWidth = typedArray.getDimensionPixelSize(R.styleable.HorizontalProgressBar_hpb_icon_width, DisplayUtils.dip2px(context, 27));


        // If decodeResource returns null, onDraw skips the icon.
        icon = BitmapFactory.decodeResource(getResources(), progressImgRes);
        //进度条画笔
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        //进度条背景画笔
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(otherColor);
        //文字画笔
        textPaint.setColor(progressColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(progressTextSize);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For wrap_content or other non-exact heights, the height becomes getMinHeight and the
        // width is always the spec size.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY){
            setMeasuredDimension(width, getMinHeight());
        }
    }

    private int getMinHeight(){
        // Example: progressHeight 18, textMarginTop 75, text size 36 and iconHeight 108 give 9 +
        // 75 + 36 + 54 = 174 px.
        int min = progressHeight / 2 + textMarginTop + progressTextSize + iconHeight / 2;
        return min;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //开始 left top
        float startLeft = getProgressLeft();
        float startTop = getProgressTop();
        //end
        float endRight = getProgressRight();

        // Example: a width of 1000 with a 72 px inset and 50% progress gives (1000 - 144) * 50 /
        // 100 = 428 px of fill.
        float width = (getWidth() - getProgressLeft() * 2 ) * progress / 100f;
        // Integer division runs first, so an odd height rounds down to an even width, for example
        // 7 becomes 6.
        float minWidth = progressHeight / 2 * 2;
        // Keeps at least one full cap width, so rounded ends still show at 0%.
        float termRight = width > minWidth ? width : minWidth;
        float endLeft = startLeft + termRight;

        float radius = progressHeight / 2;

        // Each arc rectangle's bottom is radius + iconHeight / 2, which centers the bar near the
        // icon's vertical middle, since startTop is (iconHeight - progressHeight) / 2.
        RectF topLeftArc = new RectF(startLeft, startTop, startLeft + radius * 2 , radius + iconHeight / 2);
        RectF topRightArc = new RectF(endLeft - radius * 2 , startTop, endLeft , radius + iconHeight / 2);
        RectF topRightBgArc = new RectF(endRight - radius * 2 , startTop, endRight , radius + iconHeight / 2);
        // The icon spans from y 0 to iconHeight and is centered horizontally on the center of the
        // fill's end cap.
        RectF iconRect = new RectF(endLeft - radius - iconWidth / 2, 0, endLeft - radius + iconWidth / 2, 0 + iconHeight);
        Path path = new Path();
        path.moveTo(startLeft + radius, radius + iconHeight / 2);
        path.arcTo(topLeftArc, 90, 180);
        // Keeps the straight edge from running left of the left cap when the fill is at its
        // minimum width.
        path.lineTo(endLeft - radius <= startLeft + radius ? startLeft + radius : endLeft - radius , startTop);
        path.arcTo(topRightArc, 270, 180);
        path.close();

        Path bgPath = new Path();
        bgPath.moveTo(startLeft + radius, radius + iconHeight / 2);
        bgPath.arcTo(topLeftArc, 90, 180);
        bgPath.lineTo(endRight - radius, startTop);
        bgPath.arcTo(topRightBgArc, 270, 180);
        bgPath.close();

        // The background is painted first so the fill covers it.
        canvas.drawPath(bgPath,bgPaint);
        canvas.drawPath(path,progressPaint);

        if (icon != null){
            canvas.drawBitmap(icon, null, iconRect, new Paint());
        }
        // The x position is half an inset, which equals one text size, left of the fill's end; the
        // y position is textMarginTop below the bar's center line.
        canvas.drawText(getProgressText(), 0, getProgressText().length(), endLeft - getProgressLeft() / 2 , textMarginTop + (radius + iconHeight / 2) , textPaint);

    }

    private float getProgressRight(){
        float result = (getWidth() - getProgressLeft());
        return result;
    }
    private float getProgressTop(){
        float result = (iconHeight - progressHeight) / 2;
        return result;
    }
    private float getProgressLeft(){
        // The inset is twice the text size on each side, for example 72 px for 36 px text.
        float result = progressTextSize * 4 / 2;
        return result;
    }


    public void startAnimation(int startProgress, int endProgress) {
        // Cancelling first stops two animators from writing progress at the same time.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(startProgress, endProgress);
        // The duration scales with distance, so going from 0 to 50 takes 400 ms; abs covers
        // decreasing progress.
        animator.setDuration(Math.abs((endProgress - startProgress) * ANIM_DELAY / 100));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progress = value;
                invalidate();
            }
        });
        animator.start();
    }

    private String getProgressText(){
        return progress + "%";
    }


    public void setProgress(int progressTo){
        // The start value is read before progress is reassigned, and the animator's updates then
        // keep writing progress until the end value.
        startAnimation(this.progress, progressTo);
        this.progress = progressTo;
    }
}
