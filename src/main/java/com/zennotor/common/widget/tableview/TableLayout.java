/*
 * Places TableItem views on a fixed grid whose row and column counts come from XML attributes.
 * onMeasure and onLayout pair child i with items.get(i), so children must only be added through
 * resetItems. Each child gets one column's width and the height between its interval's start and
 * end row lines. Grid lines are integer fractions of the measured size, so rows can differ by a
 * pixel. onDraw paints dividers before the children are drawn, so the children cover them.
 */
package com.zennotor.common.widget.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of equal columns and equal rows. Each item fills one column between the rows of its
 * interval. Divider generators give, per row or column position, {thickness in px, colour}.
 */
public class TableLayout extends ViewGroup {
    private final int rowCount;
    private final int columnCount;
    private final Paint paint = new Paint();
    private final List<TableItem> items = new ArrayList<>();
    private DividerGenerator rowDividerGenerator;
    private DividerGenerator columnDividerGenerator;

    public TableLayout(Context context) {
        this(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TableLayout);
        // These defaults apply when the attributes are absent: 102 rows and 7 columns. Both counts
        // must be nonzero, since rowY and columnX divide by them.
        rowCount = a.getInt(R.styleable.TableLayout_table_row_count, 102);
        columnCount = a.getInt(R.styleable.TableLayout_table_column_count, 7);
        a.recycle();
        // A ViewGroup skips onDraw by default; without this call no dividers would be painted.
        setWillNotDraw(false);
    }

    public void setRowDividerGenerator(DividerGenerator rowDividerGenerator) {
        this.rowDividerGenerator = rowDividerGenerator;
        invalidate();
    }

    public void setColumnDividerGenerator(DividerGenerator columnDividerGenerator) {
        this.columnDividerGenerator = columnDividerGenerator;
        invalidate();
    }

    /**
     * Views are added in list order so child index i always matches items index i, which measure
     * and layout rely on. A null list just clears the table.
     */
    public void resetItems(List<? extends TableItem> newItems) {
        removeAllViews();
        items.clear();
        if (newItems != null) {
            for (TableItem item : newItems) {
                items.add(item);
                addView(item.initView());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The table takes its size from the parent's specs only; children never change it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            Interval interval = items.get(i).getInterval();
            // Row lines come from rowY: 1020 px over 102 rows gives 10 px per row, so an interval
            // from 2 to 5 measures 30 px tall.
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() / columnCount, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowY(interval.getEnd()) - rowY(interval.getStart()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            TableItem item = items.get(i);
            int column = item.getColumnIndex();
            // The right edge is the next column's left edge, so adjacent cells share grid lines
            // with no gaps from rounding.
            getChildAt(i).layout(columnX(column), rowY(item.getInterval().getStart()),
                    columnX(column + 1), rowY(item.getInterval().getEnd()));
        }
    }

    private int rowY(int row) {
        // Multiplying before dividing keeps each line within a pixel of its exact place; row 3 of
        // 102 in 1000 px gives 3000 / 102 = 29.
        return row * getMeasuredHeight() / rowCount;
    }

    private int columnX(int column) {
        return column * getMeasuredWidth() / columnCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rowDividerGenerator != null) {
            // Runs to rowCount inclusive, so there is a line at the bottom edge as well as the
            // top; each divider extends downward from its grid line by its thickness.
            for (int row = 0; row <= rowCount; row++) {
                int[] divider = rowDividerGenerator.generateDivider(row);
                // divider[1] is the colour and divider[0] the thickness in px, so the generator
                // must return at least two entries.
                paint.setColor(divider[1]);
                canvas.drawRect(0, rowY(row), getWidth(), rowY(row) + divider[0], paint);
            }
        }
        if (columnDividerGenerator != null) {
            // Stops before columnCount, so unlike rows, no divider is drawn at the right edge.
            for (int column = 0; column < columnCount; column++) {
                int[] divider = columnDividerGenerator.generateDivider(column);
                paint.setColor(divider[1]);
                canvas.drawRect(columnX(column), 0, columnX(column) + divider[0], getHeight(), paint);
            }
        }
    }
}
