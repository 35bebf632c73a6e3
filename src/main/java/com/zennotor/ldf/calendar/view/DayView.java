/*
 * Base class for one calendar cell. The constructor inflates the given layout into this view.
 * setDay stores a day and its state first and then calls refreshContent, so the subclass draws the
 * new values. copy must hand Calendar a separate cell for each grid position.
 */
package com.zennotor.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zennotor.ldf.calendar.component.CalendarState;
import com.zennotor.ldf.calendar.model.CalendarDay;

/**
 * One day cell of the calendar, made from a layout. Each Calendar page takes its own cells with
 * copy().
 */
public abstract class DayView extends RelativeLayout {
    protected final int layoutResource;
    protected CalendarDay day;
    protected CalendarState.Type state;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public CalendarDay getDay() {
        return day;
    }

    public CalendarState.Type getState() {
        return state;
    }

    public void setDay(CalendarDay day, CalendarState.Type state) {
        this.day = day;
        this.state = state;
        refreshContent();
    }

    /**
     * Shows day and state.
     */
    protected abstract void refreshContent();

    /**
     * Must return a new view rather than this one, since each page adds its copies to its own
     * rows.
     */
    public abstract DayView copy();
}
