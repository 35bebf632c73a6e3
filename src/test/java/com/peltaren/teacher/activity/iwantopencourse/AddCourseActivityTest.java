/*
 * Checks that a row of the offered-courses list still swipes open after a reload leaves fewer
 * courses. The test adds a second course to the first account's course_setup, builds
 * AddCourseActivity and swipes row 2 open. It then removes that course, posts "should refresh" on
 * the EventBus and pauses and resumes the screen to reload it, and swipes the remaining row.
 * swipeOpen lays the RecyclerView out at a fixed size and feeds it a finger's down, move and up
 * events.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.testing.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The offered-courses screen and its swipe-open course rows. */
@RunWith(RobolectricTestRunner.class)
public class AddCourseActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("coursesetup/coursesetup.json");
        backend.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void swipesARowOpenAfterAReloadBringsFewerCourses() {
        JsonArray courses = backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("course_setup").getAsJsonArray("courses");
        // The copy gets its own id and grade, so the list shows two distinct courses, in rows 1
        // and 2, below the header at child 0.
        JsonObject second = courses.get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "2");
        second.addProperty("grade", "11");
        courses.add(second);
        ActivityController<AddCourseActivity> screen = Robolectric.buildActivity(AddCourseActivity.class, new Intent()).setup();
        TestBackend.waitForRequests();
        RecyclerView list = screen.get().findViewById(R.id.my_course_list);
        swipeOpen(list, 2);

        // Removing the second course means the reload returns one course where the open row used
        // to be.
        courses.remove(1);
        EventBus.getDefault().post("should refresh");
        // The posted event together with this pause and resume is what makes the screen fetch its
        // list again.
        screen.pause().resume();
        TestBackend.waitForRequests();
        swipeOpen(list, 1);
        // Two items: the header and the one remaining course.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Drags the row leftward as a finger does, which pins it open. */
    private static void swipeOpen(RecyclerView list, int row) {
        // Without a measure and layout under Robolectric, the list creates no child views and
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View item = list.getChildAt(row);
        // Touches land on the row's vertical centre, so the whole gesture stays within that row.
        int y = item.getTop() + item.getHeight() / 2;
        // x goes 400, 300, 0: a 400-pixel leftward drag across the 480-pixel-wide list, released
        // at the left edge.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}};
        for (int[] move : moves) {
            // The arguments are downTime, eventTime, action, x, y and metaState. Both times are 0,
            // so the drag has no time span.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], y, 0));
        }
    }
}
