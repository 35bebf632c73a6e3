/*
 * Draws a header row of seven weekday labels on a coloured background, with white separator lines.
 * Its width, 54 dp left margin, 0.67 dp line width and column formula are the same values
 * ChooseTimePeriodView computes, so its columns line up with that grid when both span the screen.
 * Everything is measured once in the constructor. onDraw paints the background, then the lines,
 * then the labels.
 */
package com.peltaren.teacher.widget.choosetimepoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hq.hqlib.util.DisplayUtils;

/**
 * 星期标题
 *
 */

public class WeekTitleView extends View {
    private String[] weekdayNames = {
            "一", "二", "三", "四", "五", "六", "日"
    };
    private float viewWidth;
    private float viewHeight;
    private float lineWidth;
    private float leftMargin;
    private float columnWidth;
    private int backgroundColor;

    public WeekTitleView(Context context) {
        this(context, null);
    }

    public WeekTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The width is taken from the display rather than the parent. onMeasure reports it
        // unchanged.
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
        viewHeight = DisplayUtils.dp2px(context, 28);
        lineWidth = DisplayUtils.dp2px(context, 0.67);
        leftMargin = DisplayUtils.dp2px(context, 54);
        // This matches the column width formula in ChooseTimePeriodView, which keeps the header
        // cells aligned with the grid cells below.
        columnWidth = (viewWidth - leftMargin - 7 * lineWidth) * 1f / 7;
        backgroundColor = 0xFFBAE5FF;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, and the constructor's fixed size is used.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawLines(canvas);
        drawTitles(canvas);
    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    }

    private void drawLines(Canvas canvas) {
        Paint paint = getLinePaint();
        drawVerticalLines(canvas, paint);
    }

    private void drawTitles(Canvas canvas) {
        drawWeekdays(canvas);
    }

    private void drawWeekdays(Canvas canvas) {
        Paint weekdayPaint = new Paint();
        weekdayPaint.setColor(0xFF2090D3);
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setTextSize(DisplayUtils.sp2px(getContext(), 12));
        // The width of a single name is used to centre all seven. This works when every weekday
        // name has the same width.
        float bartWidth = weekdayPaint.measureText(weekdayNames[1]);
        float bartHeight = weekdayPaint.ascent();
        for (int i = 0; i < weekdayNames.length; i++) {
            // The x offset skips the margin and one line, centres the text in column i, then steps
            // a full column plus a line per day.
            canvas.drawText(
                    weekdayNames[i]
                    , leftMargin + lineWidth
                            + (columnWidth - bartWidth) / 2 + i * (columnWidth + lineWidth)
                    , (viewHeight - bartHeight) / 2
                    , weekdayPaint
            );
        }
    }

    /**
     * 获取网格线宽度的Paint 用来绘制分隔线
     */
    @NonNull
    private Paint getLinePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        return paint;
    }

    private void drawVerticalLines(Canvas canvas, Paint paint) {
        // Seven lines are drawn, each just before a day column. The first one separates the left
        // margin from Monday's column.
        for (int i = 0; i < 7; i++) {
            canvas.drawLine(
                    leftMargin + lineWidth / 2 + i * (columnWidth + lineWidth)
                    , 0
                    , leftMargin + lineWidth / 2 + i * (columnWidth + lineWidth)
                    , viewHeight
                    , paint
            );
        }
    }
}
