/* The app's start under Robolectric, its host here: starts the backend stand-in on a free port with
 * stubs/server/data/data.json, points the app at it, opens LaunchActivity as the launcher does and prints each
 * screen the start reaches; on the guide of a first start it swipes to the last page and taps "experience now" as
 * a first-time user does, on to the main screen. Run: mvn test -Dtest=StartApp (README). Not one of the test
 * suite's classes. */
package com.peltaren.teacher.launcher;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.guidance.GuidanceActivity;
import com.peltaren.teacher.activity.launch.LaunchActivity;
import com.peltaren.teacher.server.MockServer;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port, and its base URL carries that port.
        MockServer server = MockServer.start(0, new File("stubs/server/data/data.json"));
        TestBackend.pointAppAt(server.baseUrl);
        Activity screen = Robolectric.setupActivity(LaunchActivity.class);
        System.out.println("[app] " + screen.getClass().getSimpleName());
        // At most five screens are followed after the launcher, so a start that keeps opening
        // screens still ends.
        for (int i = 0; i < 5; i++) {
            TestBackend.waitForRequests();
            // Idling five seconds runs messages posted with delays of up to five seconds, which
            // may start the next screen.
            shadowOf(getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            // The guide opens the next screen only after it is read to its end and its button is
            // tapped, so it is driven before the next intent is read.
            if (screen instanceof GuidanceActivity) {
                readGuide(screen);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // No started intent means the start has settled on this screen.
            if (next == null) {
                break;
            }
            // The class named in the intent is loaded and set up with that intent, as the launcher
            // path would.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            System.out.println("[app] " + screen.getClass().getSimpleName());
        }
        server.stop();
    }

    /** Swipes the guide page by page to its last one and taps its "experience now" button. */
    private static void readGuide(Activity guide) {
        ViewPager pages = guide.findViewById(R.id.guidence_view_pager);
        // Starts at the current page and stops at index count - 1; each fake drag by minus the
        // pager's width pulls in the next page, and one second of idling lets it settle.
        for (int page = pages.getCurrentItem(); page < pages.getAdapter().getCount() - 1; page++) {
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
            shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        // The page index is zero-based, so 1 is added for the printed page number.
        System.out.println("[app] GuidanceActivity, page " + (pages.getCurrentItem() + 1) + " of " + pages.getAdapter().getCount());
        guide.findViewById(R.id.experience_now_btn).performClick();
    }
}
