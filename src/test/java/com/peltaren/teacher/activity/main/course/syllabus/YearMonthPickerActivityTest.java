/*
 * Checks YearMonthPickerActivity's result. The activity is opened with an EXTRA_YEAR_MONTH string
 * and either its month wheel is dragged with synthetic touches or left as is. The ensure or cancel
 * button then sets the result. An accepted result comes back in the same extra, zero-padded:
 * "2024-3" opens it and a two-row drag returns "2024-05".
 */
package com.peltaren.teacher.activity.main.course.syllabus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The calendar's year-month picker, opened with the shown month as SyllabusFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class YearMonthPickerActivityTest {

    private static YearMonthPickerActivity open(String yearMonth) {
        return Robolectric.buildActivity(YearMonthPickerActivity.class,
                new Intent().putExtra("EXTRA_YEAR_MONTH", yearMonth)).setup().get();
    }

    @Test
    public void draggingTheMonthWheelPicksALaterMonth() {
        YearMonthPickerActivity activity = open("2024-3");
        ScrollPickerView months = activity.findViewById(R.id.picker_month);
        // The test takes one wheel row as 44dp and converts it to pixels with the screen density,
        // so the drag below moves exactly two rows.
        float row = 44 * activity.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // The three events share down time t, so the wheel treats them as one gesture. Moving up
        // by two rows advances the month from 3 to 5.
        months.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, -2 * row, 0));
        months.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, -2 * row, 0));

        activity.findViewById(R.id.ensure).performClick();
        // Runs what the click posted before the result is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2024-05", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_YEAR_MONTH"));
    }

    @Test
    public void aYearBeforeTheWheelIsClampedAndCancelGivesNoResult() {
        // 1999 lies before the wheel's first year; the result is clamped to 2000 and keeps month
        // 12.
        YearMonthPickerActivity activity = open("1999-12");
        activity.findViewById(R.id.ensure).performClick();
        // lets ButterKnife's click debouncing take the next click
        ShadowLooper.idleMainLooper();
        assertEquals("2000-12", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_YEAR_MONTH"));

        YearMonthPickerActivity cancelled = open("2024-3");
        cancelled.findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
