/*
 * Walks the app from LaunchActivity through the guide, the main tabs, login and every home and
 * mine entry. next reaches each screen by opening the last started intent through TestBackend.open
 * and checking its layout. tap scrolls a control into sight, checks the window again and uses its
 * own hit test, target, to assert that the centre lands inside that control. Only then does it
 * dispatch a down and up pair. check walks the view tree recursively and carries down whether an
 * ancestor scrolls, so that children of lists and scrollers are excused from the on-screen rule.
 */
package com.peltaren.teacher.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.launch.LaunchActivity;
import com.peltaren.teacher.testing.TestBackend;
import com.peltaren.teacher.widget.SwipeableLayout;
import com.zennotor.common.widget.suspendedlayout.SuspendedLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The walk from the start on a phone of 360 by 740 dp, drawn with native graphics: a first-time user reads the guide,
 * looks at the three tabs, signs in and opens each entry of the home and "mine" tabs. Every touch lands at the centre
 * of its control, as a finger's does, and must reach it; on every screen reached, each control and text that has an
 * id or a word has a size, lies inside the screen (or inside a list or scroller) and is clear of the action bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {
    /**
     * Home-tab entries tapped in order after login; each must open a screen, which next then
     * checks.
     */
    private static final int[] HOME_ENTRIES = {R.id.home_page_complete_profile_v, R.id.current_month_income_btn,
            R.id.comment_score_btn, R.id.teaching_student_count_btn, R.id.home_page_need_deal, R.id.home_page_my_students,
            R.id.home_page_schedule, R.id.home_page_course_setting, R.id.my_wallet_ll, R.id.home_feedback,
            R.id.teaching_standard, R.id.home_consult_assitant_iv};
    /**
     * Mine-tab entries tapped the same way once that tab is shown.
     */
    private static final int[] MINE_ENTRIES = {R.id.edit_profile_fl, R.id.order_ll, R.id.wallet_ll, R.id.evaluation_ll,
            R.id.identify_ll, R.id.help_ll, R.id.platform_service_standard};

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("main/main.json");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void everyScreenWithinThreeTouchesShowsItsControlsAndTakesTheirTouches() {
        // next is given the launcher, so the first screen it opens is the welcome; two seconds of
        // idling let the welcome start the guide.
        Activity welcome = next(Robolectric.setupActivity(LaunchActivity.class));
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Activity guide = next(welcome);
        ViewPager pages = guide.findViewById(R.id.guidence_view_pager);
        // Swipes from page 0 to the last page: count - 1 drags, each a full width to the left.
        for (int page = 0; page < pages.getAdapter().getCount() - 1; page++) {
            pages.beginFakeDrag();
            pages.fakeDragBy(-pages.getWidth());
            pages.endFakeDrag();
            shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        Activity main = next(tap(guide, R.id.experience_now_btn));
        View window = main.getWindow().getDecorView();
        tapAt(window, window.getWidth() / 2, window.getHeight() / 2); // the home guide goes at a tap
        tap(main, R.id.main_tab_course);
        tap(main, R.id.main_tab_mine);
        tap(main, R.id.main_tab_home);

        // Before login the to-do entry opens the login screen, from which sign-in proceeds.
        Activity login = next(tap(main, R.id.home_page_need_deal));
        ((EditText) login.findViewById(R.id.phone_num_et)).setText("13800000001");
        Activity password = next(tap(login, R.id.btn_next_step));
        ((EditText) password.findViewById(R.id.password_edit)).setText("123456");
        tap(password, R.id.btn_next_step);

        // A new main is built after sign-in, so it loads in the logged-in state; the old instance
        // is not used again.
        main = Robolectric.buildActivity(main.getClass()).setup().get();
        TestBackend.waitForRequests();
        for (int entry : HOME_ENTRIES) {
            // The screens these entries open are only checked by next and are not tapped further.
            next(tap(main, entry));
        }
        tap(main, R.id.main_tab_mine);
        for (int entry : MINE_ENTRIES) {
            next(tap(main, entry));
        }
        tap(main, R.id.invite_friends);
        // The invite dialog's window is checked, then dismissed by its own button.
        tap(dialog(), R.id.dismiss_share);
        tap(next(tap(main, R.id.more_ll)), R.id.logout);
        tap(dialog(), R.id.dialog_negative);
    }

    /** The window of the dialog shown last, checked. */
    private static View dialog() {
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        check(window);
        return window;
    }

    /** Opens the screen that from started last and checks what it shows. */
    private static Activity next(Activity from) {
        // getNextStartedActivity takes the intent off from's queue, so each started screen is
        // opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), intent);
        try {
            Activity screen = TestBackend.open(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            check(screen.getWindow().getDecorView());
            return screen;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the walk as an assertion.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the screen so that the call can be passed straight to next.
     */
    private static Activity tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
        return screen;
    }

    /** Scrolls the view of that id in the window into sight, checks the window, touches the view's centre and fails
     * unless the touch goes to it. */
    private static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(name(view) + " is not shown", view.isShown());
        // With immediate set, requestRectangleOnScreen asks scrolling parents to bring the whole
        // view into sight; idling lets that layout settle before the check and the location read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(getMainLooper()).idle();
        check(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates: a view at 100, 200 of 80 by
        // 40 is touched at 140, 220.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View target = target(root, x, y);
        // The hit may land on a clickable child of the control, which passes; a sibling drawn over
        // the control fails.
        assertTrue(name(view) + " does not take the touch at its centre, " + name(target) + " does",
                target != null && inside(target, view));
        tapAt(root, x, y);
    }

    private static void tapAt(View root, int x, int y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms, a short tap; waiting afterwards lets requests the tap started
        // finish before the next step.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
        TestBackend.waitForRequests();
    }

    /** The view a touch at x, y goes to: the topmost clickable view there, a child before its parent. */
    private static View target(View view, int x, int y) {
        // Invisible views and views not under the point yield null. Children are tried last to
        // first, since later children are drawn over earlier ones. A view that is not clickable
        // and has no clickable child yields null, and the search goes on with the siblings below
        // it.
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View target = target(((ViewGroup) view).getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /** Fails on a shown control or text with an id or a word that has no size, or (outside lists and scrollers)
     * lies off the screen or under the action bar. */
    private static void check(View root) {
        View bar = root.findViewById(R.id.action_bar_container);
        View content = root.findViewById(android.R.id.content);
        // The screen's name comes from the content view's context, unwrapped down to its Activity;
        // without a content view the root's first child is used.
        Context screen = (content != null ? content : ((ViewGroup) root).getChildAt(0)).getContext();
        while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        // The root view's bounds are the whole window, the area every control must fit; the bar is
        // passed only while shown.
        check(screen.getClass().getSimpleName(), root, bounds(root.getRootView()),
                bar != null && bar.isShown() ? bar : null, false);
    }

    private static void check(String screen, View view, Rect screenBounds, View bar, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE || view == bar) {
            return;
        }
        scrolled |= view instanceof SuspendedLayout; // taller than its room by a header that scrolls away
        Rect bounds = bounds(view);
        // Only views with an id that are not bare Views, or views that show a word, are checked;
        // plain layout views just pass their children on.
        if (view.getId() != View.NO_ID && view.getClass() != View.class || hasWord(view)) {
            // A group counts as showing something when it has children. A leaf counts unless it is
            // a TextView with no text that is neither an EditText nor clickable, such as an empty
            // label.
            boolean shows = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() > 0
                    : !(view instanceof TextView) || hasWord(view) || view instanceof EditText || view.isClickable();
            String where = screen + ": " + name(view) + " at " + bounds.toShortString();
            if (shows && (view.getWidth() == 0 || view.getHeight() == 0)) {
                fail(where + " has no size");
            }
            if (shows && !scrolled && !screenBounds.contains(bounds)) {
                fail(where + " lies off the screen");
            }
            // Only leaves are held to the bar rule; a group may overlap the bar.
            if (shows && bar != null && !(view instanceof ViewGroup) && Rect.intersects(bounds, bounds(bar))) {
                fail(where + " lies under the action bar");
            }
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, every descendant is excused from the on-screen rule but
            // still needs a size and must stay clear of the bar.
            boolean scrolls = scrolled || view instanceof AbsListView || view instanceof ViewPager
                    || view instanceof SwipeableLayout // a row's menu, shown by a swipe
                    || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1)
                    || view.canScrollHorizontally(-1) || view instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, ((ViewGroup) view).getChildAt(i), screenBounds, bar, scrolls);
            }
        }
    }

    /**
     * An ImageView counts only when it has a drawable and is clickable, so images that cannot be
     * clicked are not checked.
     */
    private static boolean hasWord(View view) {
        return view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.isClickable();
    }

    private static boolean inside(View view, View ancestor) {
        // Walks up the parents until getParent is no longer a View, which ends the walk at the top
        // of the tree.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bounds are in window coordinates, the same space tap and target use, so all comparisons line
     * up.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // The resource entry name, without its package, keeps failure messages short.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
