/*
 * Day cell for the calendar library. refreshContent redraws the text, colour, marker and
 * background from the inherited day and state. copy gives the library a fresh cell built from the
 * same layout. Lesson marks come from the shared CalendarMarks map, keyed by day.toString().
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennotor.ldf.calendar.CalendarMarks;
import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.model.CalendarDay;
import com.zennotor.ldf.calendar.view.DayView;
import com.peltaren.teacher.R;

/**
 * 日历中的一天: the date, a dot when the day has lessons, the selected day on a filled circle,
 * today in the theme colour and days of other months in grey.
 */
public class CustomDayView extends DayView {
    private final TextView dateText;
    private final View marker;
    /**
     * Built once when the cell is constructed; the today colour is chosen by comparing the day
     * against it with equals.
     */
    private final CalendarDay today = new CalendarDay();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.date);
        marker = findViewById(R.id.maker);
    }

    @Override
    protected void refreshContent() {
        dateText.setText(String.valueOf(day.getDay()));
        // INVISIBLE rather than GONE keeps the dot's space, so dates line up whether or not they
        // have lessons.
        marker.setVisibility(CalendarMarks.getMarks().containsKey(day.toString()) ? View.VISIBLE : View.INVISIBLE);
        int color;
        // Selection takes priority, then days outside the current month; only current-month days
        // can get the today colour, so today while selected still uses c3_1.
        if (state == CalendarState.Type.SELECT) {
            color = R.color.c3_1;
        } else if (state != CalendarState.Type.CURRENT_MONTH) {
            color = R.color.c2_5;
        } else {
            color = day.equals(today) ? R.color.c1_1 : R.color.c2_3;
        }
        dateText.setTextColor(getResources().getColor(color));
        // 0 removes any background left from an earlier selected state of this cell.
        dateText.setBackgroundResource(state == CalendarState.Type.SELECT ? R.drawable.bg_syllabus_day_selected : 0);
    }

    @Override
    public DayView copy() {
        return new CustomDayView(getContext(), layoutResource);
    }
}
