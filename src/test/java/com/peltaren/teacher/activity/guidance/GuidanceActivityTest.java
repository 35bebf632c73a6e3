/*
 * Checks the first-run guide. swipeToLastPage resets settings, sets a session id of "s1" or an
 * empty one, opens the guide, and checks that it has four pages and that the indicator follows the
 * current page. It then moves to the last page and taps the button there. The two tests read which
 * screen the guide started and what it recorded in PrefsCache.
 */
package com.peltaren.teacher.activity.guidance;


import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.utils.PrefsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four guide pages; the last page's button leads on. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {

    private static GuidanceActivity swipeToLastPage(boolean loggedIn) {
        SettingsManager.getInstance().justClearData();
        // An empty id leaves no session; "s1" gives a session with no profile stored beside it,
        // since justClearData ran first.
        SettingsManager.getInstance().setSessionID(loggedIn ? "s1" : "");
        GuidanceActivity guide = Robolectric.setupActivity(GuidanceActivity.class);
        assertEquals(4, guide.mViewPager.getAdapter().getCount());
        assertTrue(guide.indicatorContainer.getChildAt(0).isSelected());
        guide.mViewPager.setCurrentItem(3);
        // Idling lets the page change reach the indicator views before their selected state is
        // asserted.
        shadowOf(getMainLooper()).idle();
        assertTrue(guide.indicatorContainer.getChildAt(3).isSelected());
        assertFalse(guide.indicatorContainer.getChildAt(0).isSelected());
        guide.findViewById(R.id.experience_now_btn).performClick();
        return guide;
    }

    @Test
    public void buttonOpensMainAndMarksTheGuideSeen() {
        GuidanceActivity guide = swipeToLastPage(false);
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(PrefsCache.isFirstUse(guide));
        // Finishing the guide clears the first-use flag and stores the guide version asserted
        // here.
        assertEquals(12, PrefsCache.getGuidancePageVersion(guide));
    }

    @Test
    public void loggedInWithIncompleteProfileGoesToProfileCompletionFirst() {
        GuidanceActivity guide = swipeToLastPage(true);
        assertEquals(EditProfileActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // On the way to profile completion, the first-use flag is left set.
        assertTrue(PrefsCache.isFirstUse(guide));
    }
}
