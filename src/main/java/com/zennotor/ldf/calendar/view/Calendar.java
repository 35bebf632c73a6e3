/*
 * Builds a fixed grid of 6 rows by 7 DayView cells once, then refills it on every showDate call
 * instead of creating new views. showDate stores the seed day and the mode, works out the first
 * cell's day, and gives every cell a day and a state. getSelectedRowIndex and getRowDate then read
 * those states back from the cells, so they reflect the last showDate call. A click on a cell goes
 * to the owning adapter with that cell's day and state.
 */
package com.zennotor.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.model.CalendarDay;

/**
 * One page of the calendar: six weeks (Sunday first) around the seed day's month, or in week mode
 * only the seed day's week.
 */
public class Calendar extends LinearLayout {
    public static final int ROWS = 6;
    private final CalendarViewAdapter owner;
    /**
     * Indexed [row][column]; column 0 is the first day of the week that firstCell starts from.
     */
    private final DayView[][] cells = new DayView[ROWS][7];
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private CalendarDay seedDate = new CalendarDay();
    private CalendarState.Mode mode = CalendarState.Mode.MONTH;

    public Calendar(Context context, CalendarViewAdapter owner, DayView renderer) {
        super(context);
        this.owner = owner;
        setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            rows[r] = new LinearLayout(context);
            // Height 0 with weight 1 splits the page's height evenly across the rows that are
            // visible.
            addView(rows[r], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < 7; c++) {
                // Each cell is a separate copy of the renderer, because one view can sit in only
                // one row.
                final DayView cell = renderer.copy();
                // The day and state are read when the cell is clicked, so the listener sees what
                // the latest showDate set.
                cell.setOnClickListener(v -> this.owner.onDayClicked(cell.getDay(), cell.getState()));
                cells[r][c] = cell;
                rows[r].addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    public CalendarDay getSeedDate() {
        return seedDate;
    }

    private CalendarDay firstCell() {
        // In month mode the grid starts at the week that holds the 1st, so it may begin with days
        // of the previous month.
        return mode == CalendarState.Mode.WEEK ? seedDate.getWeekStart()
                : new CalendarDay(seedDate.getYear(), seedDate.getMonth(), 1).getWeekStart();
    }

    public void showDate(CalendarDay seed, CalendarState.Mode mode, CalendarDay selected) {
        this.seedDate = seed;
        this.mode = mode;
        CalendarDay first = firstCell();
        for (int r = 0; r < ROWS; r++) {
            // In week mode only row 0 is shown, but the hidden rows are still filled with the days
            // that follow.
            rows[r].setVisibility(r == 0 || mode == CalendarState.Mode.MONTH ? View.VISIBLE : View.GONE);
            for (int c = 0; c < 7; c++) {
                CalendarDay day = first.modifyDay(r * 7 + c);
                CalendarState.Type state = CalendarState.Type.CURRENT_MONTH;
                if (day.equals(selected)) {
                    state = CalendarState.Type.SELECT;
                } else if (mode == CalendarState.Mode.MONTH && !day.isSameMonth(seed)) {
                    // Signed distance in months. For a cell in the last month of the year before a
                    // seed in the first month: (-1) * 12 + 11 = -1, so PAST_MONTH.
                    int months = (day.getYear() - seed.getYear()) * 12 + day.getMonth() - seed.getMonth();
                    state = months < 0 ? CalendarState.Type.PAST_MONTH : CalendarState.Type.NEXT_MONTH;
                }
                cells[r][c].setDay(day, state);
            }
        }
    }

    /**
     * The row of the selected day, else of the seed day; in week mode 0.
     */
    public int getSelectedRowIndex() {
        // The mode test in the loop condition skips the search entirely in week mode.
        for (int r = 0; r < ROWS && mode == CalendarState.Mode.MONTH; r++) {
            for (int c = 0; c < 7; c++) {
                if (cells[r][c].getState() == CalendarState.Type.SELECT) {
                    return r;
                }
            }
        }
        // With no SELECT cell, the seed's row is counted from the weekday offset of the 1st. If
        // getDayOfWeek() returns 3 and the seed is the 15th, then (3 + 15 - 1) / 7 = 2.
        CalendarDay first = new CalendarDay(seedDate.getYear(), seedDate.getMonth(), 1);
        return mode == CalendarState.Mode.MONTH ? (first.getDayOfWeek() + seedDate.getDay() - 1) / 7 : 0;
    }

    /**
     * The selected day if it is in the given row, else the first day of that row.
     */
    public CalendarDay getRowDate(int row) {
        // row must be 0 to 5; in week mode only row 0 is on screen.
        for (int c = 0; c < 7; c++) {
            if (cells[row][c].getState() == CalendarState.Type.SELECT) {
                return cells[row][c].getDay();
            }
        }
        return cells[row][0].getDay();
    }
}
