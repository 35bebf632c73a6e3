/*
 * Checks the teaching-age picker wheel under real touch input. The activity starts on age 5 from
 * an int extra, and the wheel is dragged up by two rows. After ensure, the result must be "7",
 * returned as a String extra.
 */
package com.peltaren.teacher.activity.pickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.expand.widget.scrollPicker.ScrollPickerView;
import com.peltaren.teacher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scroll picker wheel (stand-in) as the teaching-age picker uses it. */
@RunWith(RobolectricTestRunner.class)
public class TeachAgePickerActivityTest {

    @Test
    public void draggingTheWheelUpPicksALaterAge() {
        TeachAgePickerActivity activity = Robolectric.buildActivity(TeachAgePickerActivity.class,
                new Intent().putExtra("teachAge", 5)).setup().get();
        ScrollPickerView wheel = activity.findViewById(R.id.picker_year);
        // A row is taken as 44 dp converted to pixels, so dragging by -2 rows moves the wheel two
        // items on: 5 + 2 = 7.
        float row = 44 * activity.getResources().getDisplayMetrics().density;
        drag(wheel, 0, -2 * row);

        activity.findViewById(R.id.ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard open again
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("teachAge"));
    }

    /**
     * Sends down, move and up at the same x, 50 ms apart, all sharing the down time t. The wheel
     * therefore sees one continuous gesture.
     */
    private static void drag(ScrollPickerView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
