/*
 * Robolectric tests that wire a MonthPager to a CalendarViewAdapter with CustomDayView cells and
 * check the calendar's behaviour. They cover day marks, picking a day in the next month and the
 * one-row week mode. The delegate records every picked day and hands other-month clicks back to
 * the pager, which is what turns the page. The tests find DayView cells in the currently shown
 * Calendar and idle the main looper after each change so posted work has run.
 */
package com.zennotor.ldf.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.course.syllabus.CustomDayView;
import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.component.CalendarViewAdapter;
import com.zennotor.ldf.calendar.listener.CalendarDelegate;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.DayView;
import com.zennotor.ldf.calendar.view.MonthPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The schedule calendar as SyllabusFragment wires it: marks, picking days, week mode. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Days in the order the delegate reported them; the last entry is the latest pick.
     */
    private final List<CalendarDay> picked = new ArrayList<>();
    private MonthPager pager;
    private CalendarViewAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new MonthPager(activity);
        adapter = new CalendarViewAdapter(activity, new CalendarDelegate() {
            @Override
            public void onSelectDate(CalendarDay calendarDay) {
                picked.add(calendarDay);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Forwarding to the pager is what moves it to the previous or next month when such
                // a cell is clicked.
                pager.selectOtherMonth(offset);
            }
        }, CalendarState.Mode.MONTH, new CustomDayView(activity, R.layout.view_syllabus_custom_day));
        pager.setAdapter(adapter);
        // Starts on CURRENT_INDEX, this month's page; the paging test expects CURRENT_INDEX + 1
        // after one turn.
        pager.setCurrentItem(MonthPager.CURRENT_INDEX);
        activity.setContentView(pager);
        // Runs posted work, so the calendars hold their days before any cell is read.
        ShadowLooper.idleMainLooper();
    }

    private Calendar page() {
        // The adapter keeps three Calendar views and the current item modulo 3 picks the one
        // shown.
        return adapter.getCalendars().get(pager.getCurrentItem() % 3);
    }

    /** The cell of the shown page that holds the day. */
    private DayView cell(CalendarDay day) {
        // Scans Calendar.ROWS rows of 7 cells each; returns null when the day is not on the shown
        // page.
        for (int r = 0; r < Calendar.ROWS; r++) {
            ViewGroup row = (ViewGroup) page().getChildAt(r);
            for (int c = 0; c < 7; c++) {
                DayView cell = (DayView) row.getChildAt(c);
                if (day.equals(cell.getDay())) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void marksShowOnTheirDaysAndTodayStartsSelected() {
        CalendarDay today = new CalendarDay();
        // Marks day 1 of this month, or day 2 when today is the 1st, so the marked day is never
        // today.
        CalendarDay marked = new CalendarDay(today.getYear(), today.getMonth(), today.getDay() == 1 ? 2 : 1);
        HashMap<String, String> marks = new HashMap<>();
        // Marks are keyed by the day's toString().
        marks.put(marked.toString(), "1");
        adapter.setMarkData(marks);

        assertEquals(View.VISIBLE, cell(marked).findViewById(R.id.maker).getVisibility());
        // Today has no mark, so its marker is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, cell(today).findViewById(R.id.maker).getVisibility());
        assertEquals(CalendarState.Type.SELECT, cell(today).getState());
    }

    @Test
    public void aDayOfTheNextMonthTurnsThePageAndIsPicked() {
        // the last of the six weeks always lies in the next month
        DayView cell = (DayView) ((ViewGroup) page().getChildAt(Calendar.ROWS - 1)).getChildAt(6);
        assertEquals(CalendarState.Type.NEXT_MONTH, cell.getState());
        CalendarDay day = cell.getDay();
        // The click goes through the delegate's onSelectOtherMonth to pager.selectOtherMonth, and
        // idling lets the page turn finish.
        cell.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(MonthPager.CURRENT_INDEX + 1, pager.getCurrentItem());
        assertEquals(day, picked.get(picked.size() - 1));
        assertEquals(day.getMonth(), page().getSeedDate().getMonth());
        // On the turned page the same day is expected to be the selected cell.
        assertEquals(CalendarState.Type.SELECT, cell(day).getState());
    }

    @Test
    public void weekModeShowsOneRowOfTheSelectedWeek() {
        // The row of the selected day, today at start; switchToWeek keeps only that row.
        int row = pager.getRowIndex();
        adapter.switchToWeek(row);
        ShadowLooper.idleMainLooper();
        // Measures with an exact width of 700 and a height of at most 2000, so the measured height
        // comes from the mode and not from the bound.
        pager.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));

        // In week mode the pager is expected to be exactly one cell high, while getViewHeight
        // stays different from one cell.
        assertEquals(pager.getCellHeight(), pager.getMeasuredHeight());
        assertEquals(View.GONE, page().getChildAt(1).getVisibility());
        assertEquals(CalendarState.Type.SELECT, cell(new CalendarDay()).getState());
        assertNotEquals(pager.getCellHeight(), pager.getViewHeight());
    }
}
