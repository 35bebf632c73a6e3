/*
 * Inflates a CourseStatusView with an empty attribute set and sets status 2. It then checks that
 * the second step's time line is selected and its label uses c4_7, while the third step's label
 * shows c2_1.
 */
package com.zennotor.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zennotor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five-step course status line. */
@RunWith(RobolectricTestRunner.class)
public class CourseStatusViewTest {

    @Test
    public void aStatusSetAfterInflationMarksItsSteps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseStatusView view = new CourseStatusView(activity, Robolectric.buildAttributeSet().build());
        view.setStatus(2);

        assertTrue(view.findViewById(R.id.time_line_part_two).isSelected());
        // The expected colors are resolved from resources, so the check still holds if the color
        // values change.
        assertEquals(activity.getResources().getColor(R.color.c4_7),
                ((TextView) view.findViewById(R.id.course_status_part_two)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.c2_1),
                ((TextView) view.findViewById(R.id.course_status_part_three)).getCurrentTextColor());
    }
}
