/*
 * ViewPager whose height is fixed by the adapter's mode: one cell high in week mode, Calendar.ROWS
 * cells high otherwise, with the cell height taken from 48 dp. The adapter is cast to
 * CalendarViewAdapter, and the row and month helpers read its pages and selected date.
 */
package com.zennotor.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.model.CalendarDay;

/**
 * Pager of the calendar pages: six rows high in month mode, one row in week mode.
 */
public class MonthPager extends ViewPager {
    public static final int CURRENT_INDEX = 1000;
    private final int cellHeight;

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = ScreenUtils.dip2px(48, context);
    }

    private CalendarViewAdapter calendarAdapter() {
        return (CalendarViewAdapter) getAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before an adapter is set, the month height applies.
        boolean week = calendarAdapter() != null && calendarAdapter().getCalendarType() == CalendarState.Mode.WEEK;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(week ? cellHeight : getViewHeight(),
                MeasureSpec.EXACTLY));
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getViewHeight() {
        return cellHeight * Calendar.ROWS;
    }

    /**
     * The row of the selected day on the current page.
     */
    public int getRowIndex() {
        // Pager positions map onto the adapter's three pages with % 3, so position 1000
        // (CURRENT_INDEX) maps to page 1.
        return calendarAdapter().getCalendars().get(getCurrentItem() % 3).getSelectedRowIndex();
    }

    /**
     * Turns offset pages on and shows the selected day there.
     */
    public void selectOtherMonth(int offset) {
        // Read before the page turns, so the new page shows the date that was selected when the
        // call began.
        CalendarDay selected = calendarAdapter().getSelectedDate();
        setCurrentItem(getCurrentItem() + offset);
        calendarAdapter().notifyDateChanged(selected);
    }
}
