/*
 * Reports Integer.MAX_VALUE pages but backs them with three Calendar views; page p is always drawn
 * by calendars.get(p % 3). The date of any page comes from one anchor, a position and the date it
 * shows, plus a month or week offset. Switching mode or jumping to a date therefore only
 * re-anchors at the current page. Every change of selection, marks, mode or page redraws the
 * current page and its two neighbours. Day taps come back through onDayClicked and go on to the
 * CalendarDelegate.
 */
package com.zennotor.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zennotor.ldf.calendar.CalendarMarks;
import com.zennotor.ldf.calendar.listener.CalendarDelegate;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.zennotor.ldf.calendar.view.Calendar;
import com.zennotor.ldf.calendar.view.DayView;
import com.zennotor.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Endless pages of months (or weeks in week mode) on three reused Calendar views: page
 * MonthPager.CURRENT_INDEX starts on today, each page further is one month (week) on.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final CalendarDelegate delegate;
    private CalendarState.Mode calendarType;
    /**
     * The pager container, captured on the first instantiateItem; until then currentPosition falls
     * back to the last primary position.
     */
    private ViewGroup pager;
    // Page anchorPosition shows anchorDate; the others are months (weeks) away from it.
    private int anchorPosition = MonthPager.CURRENT_INDEX;
    private CalendarDay anchorDate = new CalendarDay();
    /**
     * The last position setPrimaryItem reported, kept to tell a real page change from a repeated
     * call.
     */
    private int primaryPosition = MonthPager.CURRENT_INDEX;
    private CalendarDay selectedDate = new CalendarDay();
    private OnDateSelectListener typeChangedListener;

    public CalendarViewAdapter(Context context, CalendarDelegate delegate, CalendarState.Mode type, DayView dayView) {
        this.delegate = delegate;
        this.calendarType = type;
        // Three views cover the current page and one neighbour on each side, the same pages
        // refreshCalendars redraws.
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, dayView));
        }
    }

    /**
     * Told when the calendar switches between month and week mode.
     */
    public interface OnDateSelectListener {
        void onDateSelected(CalendarState.Mode type);
    }

    public void setOnCalendarTypeChangedListener(OnDateSelectListener listener) {
        typeChangedListener = listener;
    }

    public ArrayList<Calendar> getCalendars() {
        return calendars;
    }

    public int getPageCount() {
        return calendars.size();
    }

    public CalendarState.Mode getCalendarType() {
        return calendarType;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    private int currentPosition() {
        return pager instanceof MonthPager ? ((MonthPager) pager).getCurrentItem() : primaryPosition;
    }

    private CalendarDay dateAt(int position) {
        // With the anchor at position n showing 2018-3-5, position n+2 gives 2018-5-5 in month
        // mode and 14 days later, 2018-3-19, in week mode.
        int offset = position - anchorPosition;
        return calendarType == CalendarState.Mode.MONTH ? anchorDate.modifyMonth(offset) : anchorDate.modifyDay(offset * 7);
    }

    private void anchor(CalendarDay date) {
        anchorDate = date;
        // The anchor moves to the page now shown, so that page shows the new date and other pages
        // count their offsets from it.
        anchorPosition = currentPosition();
    }

    private void refreshCalendars() {
        int current = currentPosition();
        // Uses the same p % 3 mapping as instantiateItem, so each neighbour is redrawn in the view
        // that holds it.
        for (int p = current - 1; p <= current + 1; p++) {
            calendars.get(p % 3).showDate(dateAt(p), calendarType, selectedDate);
        }
    }

    /**
     * A day cell was tapped.
     */
    public void onDayClicked(CalendarDay day, CalendarState.Type state) {
        // The anchor does not move; moving to another month for a PAST_MONTH or NEXT_MONTH day is
        // left to the delegate, which gets the direction before the date.
        selectedDate = day;
        refreshCalendars();
        if (state == CalendarState.Type.PAST_MONTH) {
            delegate.onSelectOtherMonth(-1);
        } else if (state == CalendarState.Type.NEXT_MONTH) {
            delegate.onSelectOtherMonth(1);
        }
        delegate.onSelectDate(day);
    }

    public void setMarkData(HashMap<String, String> data) {
        CalendarMarks.setMarks(data);
        refreshCalendars();
    }

    /**
     * Shows the month of the given day and selects it.
     */
    public void notifyMonthChanged(CalendarDay date) {
        // Identical to notifyDateChanged, so in week mode it shows the week of the date, not its
        // month.
        notifyDateChanged(date);
    }

    /**
     * Shows the month (week) of the given day and selects it.
     */
    public void notifyDateChanged(CalendarDay date) {
        anchor(date);
        selectedDate = date;
        refreshCalendars();
    }

    public void switchToMonth() {
        // The visible view's seed date is read before the mode changes and becomes the date the
        // current page shows in month mode.
        anchor(calendars.get(currentPosition() % 3).getSeedDate());
        calendarType = CalendarState.Mode.MONTH;
        refreshCalendars();
        if (typeChangedListener != null) {
            typeChangedListener.onDateSelected(calendarType);
        }
    }

    /**
     * Shows the week in the given row of the current month.
     */
    public void switchToWeek(int rowIndex) {
        // The visible view's date for the tapped row becomes the anchor, so the current page shows
        // that row's week.
        anchor(calendars.get(currentPosition() % 3).getRowDate(rowIndex));
        calendarType = CalendarState.Mode.WEEK;
        refreshCalendars();
        if (typeChangedListener != null) {
            typeChangedListener.onDateSelected(calendarType);
        }
    }

    @Override
    public int getCount() {
        // The int maximum, so the pager never reaches an end in practice.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pager = container;
        Calendar calendar = calendars.get(position % 3);
        // The tag records which page the reused view now shows; destroyItem checks it.
        calendar.setTag(position);
        calendar.showDate(dateAt(position), calendarType, selectedDate);
        // A reused view may still be attached from an earlier page; it must be detached first,
        // because addView throws for a child that already has a parent.
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show another page: three views serve all pages.
        if (Integer.valueOf(position).equals(((View) object).getTag())) {
            container.removeView((View) object);
        }
    }

    /**
     * A swipe to another page moves the seed (and the selection) one month (week) on.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // A ViewPager calls setPrimaryItem on every layout pass, so this check resets the
        // selection only on a real page change.
        if (position != primaryPosition) {
            primaryPosition = position;
            // The selection follows the page: swiping one month on from 2018-3-20 selects
            // 2018-4-20.
            selectedDate = dateAt(position);
            refreshCalendars();
        }
    }
}
