/*
 * Draws a grid with seven columns and three rows (morning, afternoon, evening), plus a label
 * column on the left. Each cell can be toggled by tapping it. The selection is held in timePoints:
 * each Point there has x as the column and y as a sub-slot index. Indices 0 to 9 belong to
 * morning, 10 to 21 to afternoon, and 22 to 33 to evening. slotState turns that list into the
 * state of one cell, and the draw code and tap handling both rely on it. A tap on an empty cell
 * adds all of its sub-slots; a tap on a partly or fully filled cell removes them all. After each
 * tap the view redraws and reports the list to the listener.
 */
package com.peltaren.teacher.widget.choosetimepoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hq.hqlib.util.DisplayUtils;
import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间区间view
 */

public class ChooseTimePeriodView extends View {
    /**
     * Cell states returned by the state helpers. They only need to differ from each other and from
     * the -1 that slotState returns for a row outside 0 to 2.
     */
    private static final int STATUS_SELECTED_ALL = 11;
    private static final int STATUS_SELECTED_PART = 22;
    private static final int NOT_SELECTED = 33;

    private static final int ROWS = 3;//行数
    private static final int COLUMNS = 7;//列数

    //行高
    private float rowHeight;
    //列宽
    private float columnWidth;
    //左侧label宽
    private float labelWidth;
    //格子线的宽度
    private float gridLineWidth;

    //界面宽度
    private int viewWidth;
    /**
     * The fixed height used by onMeasure, onDraw's background and the vertical lines. It is set
     * once in initDimens.
     */
    private int viewHeight;
    //组件高度
    private int measuredHeight;

    //时段名
    private String[] periodNames = new String[]{"上午", "下午", "晚上"};
    //时段名文本size
    private float periodTextSize;
    //时段名文本颜色
    private int periodTextColor;

    //网格线颜色
    private int gridLineColor;
    //背景颜色
    private int backgroundColor;

    /**
     * The display's full pixel width, used as the view width whatever the parent offers.
     */
    private int screenWidth;

    //选中标志的bitmap
    private Bitmap checkBitmap;
    //部分选中时的圆圈bitmap
    private Bitmap circleBitmap;


    //选中的时间点集合
    private List<Point> timePoints = new ArrayList<>();

    public ChooseTimePeriodView(Context context) {
        this(context, null);
    }

    public ChooseTimePeriodView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order of these calls matters. initColumns reads screenWidth, set by initDimens, and
     * gridLineWidth, set by initLines, so calling it earlier would leave the columns computed from
     * zeros.
     */
    public ChooseTimePeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
        initLines(context);
        initColumns(context);
        initPeriodMetrics(context);
        initColors();
        loadBitmaps();
    }

    private void initDimens(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        viewHeight = DisplayUtils.sp2px(context, 131.01);
        viewWidth = screenWidth;
    }

    private void initLines(Context context) {
        gridLineWidth = DisplayUtils.dp2px(context, 0.67);
        gridLineColor = Color.WHITE;
    }

    private void initColumns(Context context) {
        rowHeight = DisplayUtils.dp2px(context, 43);
        labelWidth = DisplayUtils.dp2px(context, 54);
        // Seven equal columns share the width left after the label column and one grid line per
        // column. For example, a width of 1080, a label width of 162 and a line width of 2 give
        // (1080 - 162 - 14) / 7 ≈ 129.14.
        columnWidth = (screenWidth - labelWidth - COLUMNS * gridLineWidth) * 1f / COLUMNS;
    }

    private void initPeriodMetrics(Context context) {
        periodTextSize = DisplayUtils.sp2px(context, 12);
        periodTextColor = 0xFF5CA7DC;
    }

    private void initColors() {
        backgroundColor = 0xFFE7F6FF;
    }

    private void loadBitmaps() {
        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_circle_hook);
        circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_blue_circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view always asks for the screen width and the fixed
        // height.
        measuredHeight = viewHeight;
        setMeasuredDimension(screenWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    /**
     * Paint order sets the layers. The background goes first, then the grid lines and labels, and
     * the slot icons last so they sit on top.
     */
    private void drawContent(Canvas canvas) {
        drawBackground(canvas);
        drawGrid(canvas);
        drawPeriodLabels(canvas);
        drawSlots(canvas);
    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    }

    private void drawGrid(Canvas canvas) {
        Paint linePoint = getLinePoint();
        linePoint.setColor(gridLineColor);
        // The first two row separators start at the label column's right edge, so the label area
        // stays unbroken. The last one runs the full width from x = 0.
        for (int i = 1; i <= ROWS; i++) {
            if (i < ROWS) {
                canvas.drawLine(labelWidth, i * (rowHeight + gridLineWidth), viewWidth, i * (rowHeight + gridLineWidth), linePoint);
            } else if (i == ROWS) {
                canvas.drawLine(0, i * (rowHeight + gridLineWidth), viewWidth, i * (rowHeight + gridLineWidth), linePoint);
            }
        }

        // Column 0's line is drawn just right of the label column, so it separates the labels from
        // the first day.
        for (int column = 0; column < COLUMNS; column++) {
            canvas.drawLine(columnX(column), 0f, columnX(column), viewHeight, linePoint);
        }
    }

    private void drawPeriodLabels(Canvas canvas) {
        Paint periodTextPaint = getPeriodTextPaint();
        periodTextPaint.setColor(periodTextColor);
        // textHeight adds the positive descent to the negative ascent. For example, an ascent of
        // -14 and a descent of 4 give -10. With a row height of 129, the first baseline then lands
        // at (129 + 10) / 2, which is 69 after the int cast.
        float top = periodTextPaint.ascent();
        float bottom = periodTextPaint.descent();
        float textHeight = Math.abs(bottom) + top;

        for (int i = 0; i < ROWS; i++) {
            // The paint uses the default left alignment, so subtracting half the measured text
            // width centres each label in the label column.
            int x = (int) (labelWidth / 2 - (periodTextPaint.measureText(periodNames[i])) / 2);
            int y = (int) (i * (rowHeight + gridLineWidth) + ((rowHeight - textHeight) / 2));
            canvas.drawText(periodNames[i], x, y, periodTextPaint);
        }
    }

    private void drawSlots(Canvas canvas) {
        // Here each Point's y is the row 0 to 2, not a sub-slot index. slotState maps each row to
        // its range of sub-slot indices.
        for (int i = 0; i < COLUMNS; i++) {
            for (int j = 0; j < ROWS; j++) {
                Point p = new Point(i, j);
                int status = slotState(p);
                switch (status) {
                    case NOT_SELECTED:
                        break;
                    case STATUS_SELECTED_PART:
                        drawCircleSlot(canvas, p);
                        break;
                    case STATUS_SELECTED_ALL:
                        drawCheckedSlot(canvas, p);
                }
            }
        }
    }

    private void drawCheckedSlot(Canvas canvas, Point p) {
        Paint paint = new Paint();
        float left = columnLeft(p);
        float top = bitmapTop(p, checkBitmap);
        canvas.drawBitmap(checkBitmap, left, top, paint);
    }

    /**
     * The bitmap is centred in column p.x using checkBitmap's width, also when circleBitmap is
     * drawn.
     */
    private float columnLeft(Point p) {
        return labelWidth + gridLineWidth
                + p.x * (columnWidth + gridLineWidth) + columnWidth / 2 - checkBitmap.getWidth() / 2;
    }

    private void drawCircleSlot(Canvas canvas, Point p) {
        Paint paint = new Paint();
        float left = columnLeft(p);
        float top = bitmapTop(p, circleBitmap);
        canvas.drawBitmap(circleBitmap, left, top, paint);
    }

    private float bitmapTop(Point p, Bitmap bitmap) {
        // For example, row 1 with a row height of 129, a line width of 2 and a bitmap 45 high
        // gives 131 + 1 + 64.5 - 22 = 174.5. The bitmap height is halved with integer division.
        return p.y * (rowHeight + gridLineWidth) + gridLineWidth / 2 + rowHeight / 2 - bitmap.getHeight() / 2;
    }

    private int slotState(Point p) {
        // A row outside 0 to 2 matches no case and keeps -1, which none of the callers' switch
        // cases handle.
        int res = -1;
        switch (p.y) {
            case 0:
                res = morningState(p);
                break;
            case 1:
                res = afternoonState(p);
                break;
            case 2:
                res = eveningState(p);
                break;
        }
        return res;
    }

    /**
     * Counts the entries in timePoints that have this column and a sub-slot index below 10. Zero
     * means empty, exactly 10 means full, and any other count means partial, including duplicates
     * that push the count above 10.
     */
    private int morningState(Point p) {
        int partSize = 0;
        for (Point point : timePoints) {
            if (point.x == p.x && point.y < 10) {
                partSize++;
            }
        }
        return partSize == 0
                ? NOT_SELECTED
                : partSize == 10 ? STATUS_SELECTED_ALL : STATUS_SELECTED_PART;
    }

    private int afternoonState(Point p) {
        int partSize = 0;
        for (Point point : timePoints) {
            // The afternoon covers sub-slot indices 10 to 21, so 12 matching entries mean the cell
            // is full.
            if (point.x == p.x && point.y >= 10 && point.y < 10 + 12) {
                partSize++;
            }
        }
        return partSize == 0
                ? NOT_SELECTED
                : partSize == 12 ? STATUS_SELECTED_ALL : STATUS_SELECTED_PART;
    }

    private int eveningState(Point p) {
        int partSize = 0;
        for (Point point : timePoints) {
            // The evening has no upper bound, so any index from 22 up counts toward the 12 needed
            // for a full cell.
            if (point.x == p.x && point.y >= 10 + 12) {
                partSize++;
            }
        }
        return partSize == 0
                ? NOT_SELECTED
                : partSize == 12 ? STATUS_SELECTED_ALL : STATUS_SELECTED_PART;
    }

    /**
     * The touch state holds the down position and the last move position. ACTION_UP compares these
     * two to decide whether the gesture was a tap.
     */
    private float downX = 0, downY = 0, moveX = 0, moveY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the later MOVE and UP events
        // of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveX = downX;
                moveY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The slop check uses the last move position, which equals the down position when
                // no move occurred. The row check and the tapped cell use the up coordinates.
                if (isWithinTapSlop(downX, downY, moveX, moveY) && isInTapRow(event.getY())) {
                    Point tapPoint = pointFromTouch(event.getX(), event.getY());
                    handleTap(tapPoint);
                }
                break;
        }
        return true;
    }

    private Point pointFromTouch(float x, float y) {
        Point tapPoint = null;
        if (x > labelWidth + gridLineWidth) {
            // Worked example: with a label width of 162, a line width of 2 and a column width of
            // 129, an x of 500 gives (500 - 164) / 131 = 2.56, so column 2. The row is found the
            // same way from y. Touches on the label column give null.
            int column = (int) ((x - (labelWidth + gridLineWidth)) / (columnWidth + gridLineWidth));
            int row = (int) ((y - gridLineWidth) / (rowHeight + gridLineWidth));
            tapPoint = new Point(column, row);
        }
        return tapPoint;
    }

    private void handleTap(Point tapPoint) {
        if (tapPoint != null) {
            // The toggle is driven by the cell's current state. An empty cell is filled, and a
            // partial or full cell is cleared entirely.
            int status = slotState(tapPoint);
            switch (status) {
                case NOT_SELECTED:
                    addSection(tapPoint);
                    break;
                case STATUS_SELECTED_PART:
                    removeSection(tapPoint);
                    break;
                case STATUS_SELECTED_ALL:
                    removeSection(tapPoint);
                    break;
            }
            // The redraw and the listener call happen for any non-null point, even when its row
            // gave state -1 and nothing changed.
            invalidate();
            if (listener != null) {
                listener.onTimePointsChanged(timePoints);
            }
        }
    }

    private void removeSection(Point tapPoint) {
        switch (tapPoint.y) {
            case 0:
                removeMorning(tapPoint);
                break;
            case 1:
                removeAfternoon(tapPoint);
                break;
            case 2:
                removeEvening(tapPoint);
                break;
        }
    }

    private void removeMorning(Point morningPoint) {
        for (int i = 0; i < 10; i++) {
            Point point = new Point(morningPoint.x, i);
            removePoint(point);
        }
    }

    private void removeAfternoon(Point afternoonPoint) {
        for (int i = 10; i < 10 + 12; i++) {
            Point point = new Point(afternoonPoint.x, i);
            removePoint(point);
        }
    }

    private void removePoint(Point point) {
        // List.remove(Object) uses Point.equals and drops only the first equal entry, so one
        // duplicate per call is removed.
        if (timePoints.contains(point)) {
            timePoints.remove(point);
        }
    }

    private void removeEvening(Point eveningPoint) {
        for (int i = 10 + 12; i < 10 + 12 + 12; i++) {
            Point point = new Point(eveningPoint.x, i);
            removePoint(point);
        }
    }

    private void addSection(Point tapPoint) {
        switch (tapPoint.y) {
            case 0:
                addMorning(tapPoint);
                break;
            case 1:
                addAfternoon(tapPoint);
                break;
            case 2:
                addEvening(tapPoint);
                break;
        }
    }

    private void addMorning(Point morningPoint) {
        for (int i = 0; i < 10; i++) {
            Point point = new Point(morningPoint.x, i);
            // No duplicate check is done here. Taps reach this only when the cell counted zero
            // entries.
            timePoints.add(point);
        }
    }

    private void addAfternoon(Point afternoonPoint) {
        for (int i = 10; i < 10 + 12; i++) {
            Point point = new Point(afternoonPoint.x, i);
            timePoints.add(point);
        }
    }

    private void addEvening(Point eveningPoint) {
        for (int i = 10 + 12; i < 10 + 12 + 12; i++) {
            Point point = new Point(eveningPoint.x, i);
            timePoints.add(point);
        }
    }

    /**
     * 判断按下与抬起位置的横纵距离是否都在scrollSlop之内
     */
    private boolean isWithinTapSlop(float downX, float downY, float upX, float upY) {
        // Both axes are tested against the system's scaled double-tap slop distance.
        final int scrollSlop = ViewConfiguration.get(getContext()).getScaledDoubleTapSlop();
        return Math.abs(upY - downY) <= scrollSlop && Math.abs(downX - upX) <= scrollSlop;
    }

    /**
     * 获取网格线宽度的Paint 用来绘制网格线
     */
    @NonNull
    private Paint getLinePoint() {
        Paint paint = new Paint();
        paint.setStrokeWidth((float) gridLineWidth);
        return paint;
    }

    private float columnX(int i) {
        // This is the x of the line before column i: one line width plus one column per step past
        // the label column, offset by half a line so the stroke is centred.
        return labelWidth + gridLineWidth / 2f + i * (columnWidth + gridLineWidth);
    }

    private OnTimePointsChangedListener listener;

    public void setOnDataChangeListener(OnTimePointsChangedListener listener) {
        this.listener = listener;
    }

    public boolean isInTapRow(float upY) {
        // The limit adds up three row heights without the grid lines. Touches below that line
        // never count as taps.
        return upY < rowHeight * ROWS;
    }

    public Paint getPeriodTextPaint() {
        Paint weekdayPaint = new Paint();
        weekdayPaint.setAntiAlias(true);
        weekdayPaint.setTextSize(periodTextSize);
        return weekdayPaint;
    }

    public interface OnTimePointsChangedListener {
        /**
         * Receives the view's own timePoints list, so changes the listener makes to it affect what
         * this view draws.
         */
        void onTimePointsChanged(List<Point> points);
    }

    public void setTimePoints(List<Point> timePoints) {
        // The given list is kept by reference and not copied. Later taps add to and remove from
        // the caller's list, and it must not be null.
        this.timePoints = timePoints;
        invalidate();
    }
}
