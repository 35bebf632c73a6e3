/*
 * Places a BlingTextView in an activity, sets a 2000 ms duration and an end of 60, then advances
 * the paused main looper by exactly that duration and expects the text to read 60.
 */
package com.zennotor.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The counting number: it counts up to its end within the duration it is given. */
@RunWith(RobolectricTestRunner.class)
public class BlingTextViewTest {

    @Test
    public void aTwoSecondCountReachesItsEndInTwoSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlingTextView view = new BlingTextView(activity);
        activity.setContentView(view);
        view.setDuration(2000);
        view.setEnd(60);
        // idleFor moves the looper clock forward and runs each task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("60", view.getText().toString());
    }
}
