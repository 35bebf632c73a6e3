/*
 * Draws a grid of half-hour slots with an hour label every second row. A tap that does not move
 * past the slop toggles the slot under the finger in timePoints, redraws and reports the whole
 * list. For drawing and hasShortPeriod, each selected slot is checked for how many selected slots
 * touch it vertically in the same day.
 */
package com.peltaren.teacher.widget.choosetimepoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hq.hqlib.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间点view: seven day columns of 34 half-hour slots from 7:00 to 24:00. Point(x = day 0-6,
 * y = slot 0-33), the same points ChooseTimePeriodView groups into morning (0-9), afternoon
 * (10-21) and evening (22-33). A tap toggles one slot; a run of selected slots shorter than two
 * hours is drawn red.
 */
public class ChooseTimePointView extends View {

    /**
     * Seventeen hours at two slots each.
     */
    private static final int ROWS = 34;
    private static final int COLUMNS = 7;
    /**
     * Four half-hour slots make the shortest period a student can book.
     */
    private static final int MIN_PERIOD = 4;

    private float rowHeight;
    private float columnWidth;
    private float labelWidth;
    private float lineWidth;
    private float downX;
    private float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<Point> timePoints = new ArrayList<>();
    private OnTimePointsChangedListener listener;

    public ChooseTimePointView(Context context) {
        this(context, null);
    }

    public ChooseTimePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseTimePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rowHeight = DisplayUtils.dp2px(context, 24);
        labelWidth = DisplayUtils.dp2px(context, 54);
        lineWidth = DisplayUtils.dp2px(context, 0.67);
        // Columns share the screen width, not the view's measured width. A 1080px screen with a
        // 162px label column and 2px lines gives (1080 - 162 - 14) / 7 ≈ 129px per column.
        columnWidth = (screenWidth - labelWidth - COLUMNS * lineWidth) / COLUMNS;
        paint.setTextSize(DisplayUtils.sp2px(context, 11));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always the screen width, whatever the parent offers, so it matches the
        // column maths above. The height fits all 34 rows with a line under each.
        setMeasuredDimension(getContext().getResources().getDisplayMetrics().widthPixels,
                (int) (ROWS * (rowHeight + lineWidth)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFF5F5F5);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        for (int y = 0; y < ROWS; y++) {
            float top = y * (rowHeight + lineWidth);
            if (y % 2 == 0) {
                paint.setColor(0xFF666666);
                // Labels go on even rows only: row 0 reads 7:00, row 2 reads 8:00 and row 32 reads
                // 23:00. Odd rows are the half hours.
                canvas.drawText((7 + y / 2) + ":00", lineWidth * 6, top + rowHeight * 0.7f, paint);
            }
            for (int x = 0; x < COLUMNS; x++) {
                Point p = new Point(x, y);
                // An unselected slot is white. A selected slot is red when its run is short and
                // blue otherwise.
                paint.setColor(!timePoints.contains(p) ? 0xFFFFFFFF : isInShortRun(p) ? 0xFFFF5A5A : 0xFF5CA7DC);
                // Columns start after the label column and one line, and each later column adds
                // one cell plus one line.
                float left = labelWidth + lineWidth + x * (columnWidth + lineWidth);
                canvas.drawRect(left, top, left + columnWidth, top + rowHeight, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Only a near-still tap counts, and only to the right of the label column. Drags
                // and scrolls toggle nothing.
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop
                        && event.getX() > labelWidth + lineWidth) {
                    // Reverses the drawing offsets. With a 162px label column, 2px lines and 131px
                    // per column plus line, a tap at x = 300 gives (300 - 164) / 131 = 1, the
                    // second day.
                    int x = (int) ((event.getX() - labelWidth - lineWidth) / (columnWidth + lineWidth));
                    int y = (int) (event.getY() / (rowHeight + lineWidth));
                    // Taps in the leftover space past the last row or column are ignored.
                    if (x < COLUMNS && y < ROWS) {
                        toggle(new Point(x, y));
                    }
                }
                break;
        }
        // Returns true for every event so the view keeps receiving events after the down, up to
        // the release.
        return true;
    }

    private void toggle(Point point) {
        // Point compares by x and y, so removing an equal point works. When nothing was removed
        // the slot was empty and gets added.
        if (!timePoints.remove(point)) {
            timePoints.add(point);
        }
        invalidate();
        if (listener != null) {
            // The listener receives the live list itself, which the next tap will change again.
            listener.onTimePointsChanged(timePoints);
        }
    }

    /**
     * Whether the run of selected slots that holds p, in its day, is shorter than two hours.
     */
    private boolean isInShortRun(Point p) {
        int length = 1;
        // Counts selected neighbours above and then below in the same column. With slots 10, 11
        // and 12 selected, any of them gives a length of 3, which is below 4, so all are red.
        for (int y = p.y - 1; y >= 0 && timePoints.contains(new Point(p.x, y)); y--) {
            length++;
        }
        for (int y = p.y + 1; y < ROWS && timePoints.contains(new Point(p.x, y)); y++) {
            length++;
        }
        return length < MIN_PERIOD;
    }

    /**
     * True when some day holds a run of selected slots shorter than two hours.
     */
    public boolean hasShortPeriod() {
        // Stops at the first selected slot that lies in a short run. An empty selection returns
        // false.
        for (Point p : timePoints) {
            if (isInShortRun(p)) {
                return true;
            }
        }
        return false;
    }

    public void setOnDataChangeListener(OnTimePointsChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Kept, not copied, like ChooseTimePeriodView.setTimePoints, so both views edit one list.
     */
    public void setTimePoints(List<Point> timePoints) {
        this.timePoints = timePoints;
        invalidate();
    }

    public interface OnTimePointsChangedListener {
        void onTimePointsChanged(List<Point> points);
    }
}
