/*
 * Tests the main screen's home, courses and mine tabs, the banner page, the feedback screen and
 * PageAdapter, against a backend loaded from main/main.json. setUp clears the stored settings and
 * logs no one in, so each test starts logged out and calls loginAs before reopening the screen
 * when it needs a teacher. open builds MainActivity and waits for its requests. page finds a
 * course list page by the fragment pager's tag, texts collects row texts from laid-out views, and
 * pull fires the refresh listener directly. Assertions read visible texts, the next started
 * intent, or the server's JSON data.
 */
package com.peltaren.teacher.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.feedback.FeedbackActivity;
import com.peltaren.teacher.activity.login.LoginMainActivity;
import com.peltaren.teacher.activity.main.course.PageAdapter;
import com.peltaren.teacher.activity.main.homefragment.BannerDetailWebViewActivity;
import com.peltaren.teacher.activity.order.orderlist.OrderListActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.widget.HQEditTextArea;
import com.zennotor.common.widget.tagview.TagContainerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peltaren.teacher.testing.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's three tabs, the banner page and the feedback screen, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("main/main.json");
        SettingsManager.getInstance().justClearData();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The activity is rebuilt on every call, so a screen opened after loginAs loads as the
     * logged-in teacher.
     */
    private static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitForRequests();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This consumes the next started intent, so each call sees a new one.
     */
    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts of the views with this id under root, in order. */
    private static List<String> texts(View root, int id, List<String> into) {
        if (root.getId() == id) {
            into.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), id, into);
            }
        }
        return into;
    }

    @Test
    public void homeAsksForLoginThenShowsTheTeachersFigures() {
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_go_login_access_area).getVisibility());
        click(main.findViewById(R.id.home_page_need_deal));
        assertEquals(LoginMainActivity.class.getName(), next(main));

        // The screen built while logged out is replaced by a new one after the login.
        backend.loginAs(PHONE);
        main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_teach_info_area).getVisibility());
        assertEquals("1", text(main, R.id.teaching_student_count_tv)); // Sun Li's course is finished
        assertEquals("300", text(main, R.id.current_month_income_tv)); // as the wallet
        // a booking, a feedback and a course's teaching plan wait on the teacher, the teacher's own change on the student
        assertEquals("3", text(main, R.id.home_page_need_deal_hint));
        assertEquals("4.3", text(main, R.id.comment_score_tv)); // as the comments on the homepage average
        assertEquals("4", text(main, R.id.home_page_star_count_tv));
        // half of the profile is filled in, so the home asks to complete it
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_page_complete_profile_v).getVisibility());
    }

    @Test
    public void bannerOpensItsPage() {
        backend.loginAs(PHONE);
        MainActivity main = open();
        click(main.findViewById(R.id.home_banner));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerDetailWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.server.baseUrl + "/news/1", page.getStringExtra("WEB_URL"));
        assertTrue(Robolectric.buildActivity(BannerDetailWebViewActivity.class, page).setup().get() != null);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void coursesTabListsTheSoldCoursesByState() {
        backend.loginAs(PHONE);
        MainActivity main = open();
        click(main.findViewById(R.id.main_tab_course));
        Fragment courses = main.getSupportFragmentManager().findFragmentByTag("course");
        ViewGroup tabs = (ViewGroup) courses.getView().findViewById(R.id.tablayout);
        assertEquals(View.VISIBLE, ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getVisibility());
        View all = page(courses, 0);
        assertEquals("[Wang Fang, Zhao Lei, Sun Li]", texts(all, R.id.course_teacher_name_view, new ArrayList<>()).toString());

        // Tab 3 holds the finished courses.
        click(tabs.getChildAt(3));
        View finished = page(courses, 3);
        List<String> names = texts(finished, R.id.course_teacher_name_view, new ArrayList<>());
        assertEquals("[Sun Li]", names.toString());
        // The row is the name view's grandparent, and clicking it opens the course detail.
        click((View) finished.findViewById(R.id.course_teacher_name_view).getParent().getParent());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aPullToRefreshWhileTheNextPageLoadsKeepsEachReplyInItsPlace() throws Exception {
        backend.loginAs(PHONE);
        JsonArray sold = backend.server.data.getAsJsonArray("sold_courses");
        // 3 courses plus 22 copies make 25. The first page shows 20, and the extra item is the
        // footer, hence the minus 1.
        for (int i = 0; i < 22; i++) {
            sold.add(sold.get(0).deepCopy());
        }
        MainActivity main = open();
        click(main.findViewById(R.id.main_tab_course));
        View all = page(main.getSupportFragmentManager().findFragmentByTag("course"), 0);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        assertEquals(20, list.getAdapter().getItemCount() - 1);

        // pulled down, then scrolled to the end before the refreshed first page arrives
        pull(all.findViewById(R.id.refresh_layout));
        list.scrollBy(0, 50000);
        TestBackend.waitForRequests();
        // 25 means the refreshed first page and the next page together hold every course once,
        // with none repeated or missing.
        assertEquals(25, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void leavingTheCoursesTabWhileItLoadsDoesNotCrashOnTheReply() {
        backend.loginAs(PHONE);
        // With an empty course list the tab's reply comes quickly, and it is held until after the
        // activity is destroyed.
        backend.server.data.add("sold_courses", new JsonArray());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitForRequests();
        backend.holdReplies(() -> {
            main.get().findViewById(R.id.main_tab_course).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The test passes simply if the held reply, arriving after destroy, throws nothing.
            main.pause().stop().destroy();
        });
    }

    /** What pulling the list down does once its spinner settles (Robolectric runs no view animation). */
    private static void pull(View layout) throws ReflectiveOperationException {
        // mListener is private in SwipeRefreshLayout, so reflection reaches it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void aPagerOverAPageAdapterShowsItsPages() {
        MainActivity main = open();
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment());
        ViewPager pager = new ViewPager(main);
        // The pager needs an id, because the fragment manager adds pages into a container by its
        // id.
        pager.setId(View.generateViewId());
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(pager);
        pager.setAdapter(new PageAdapter(main.getSupportFragmentManager(), pages) {});
        // Idling runs the pending fragment transaction, after which the first page is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pages.get(0).isAdded());
    }

    private static View page(Fragment courses, int position) {
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form.
        return courses.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position)
                .getView();
    }

    @Test
    public void mineTabAsksForLoginThenShowsTheTeacher() {
        MainActivity main = open();
        click(main.findViewById(R.id.main_tab_mine));
        // A logged-out mine tab shows this login prompt, and its entries lead to the login screen.
        assertEquals("马上登录", text(main, R.id.user_name));
        click(main.findViewById(R.id.wallet_ll));
        assertEquals(LoginMainActivity.class.getName(), next(main));

        backend.loginAs(PHONE);
        main = open();
        click(main.findViewById(R.id.main_tab_mine));
        assertEquals("Li Ming", text(main, R.id.user_name));
        assertEquals("已认证", text(main, R.id.identify_type));
        click(main.findViewById(R.id.order_ll));
        assertEquals(OrderListActivity.class.getName(), next(main));
    }

    @Test
    public void feedbackIsSentWithItsTypeAndText() {
        MainActivity main = open();
        click(main.findViewById(R.id.home_feedback));
        // The feedback screen is built from the intent the home started, not from a bare one.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.waitForRequests();
        TagContainerLayout tags = (TagContainerLayout) feedback.findViewById(R.id.feedback_type_tags);
        assertEquals(3, tags.getChildCount());
        // no text yet: nothing is sent
        click(feedback.findViewById(R.id.confirm_button));
        // With no text entered the button sends nothing, so the server data never gains a
        // feedbacks key.
        assertFalse(backend.server.data.has("feedbacks"));

        click(tags.getChildAt(1));
        ((HQEditTextArea) feedback.findViewById(R.id.feedback_edit_view)).setText("课表加载慢");
        click(feedback.findViewById(R.id.confirm_button));
        JsonObject sent = backend.server.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        // Tag 1 of the three sends type "8".
        assertEquals("8", sent.get("type").getAsString());
        assertEquals("课表加载慢", sent.get("content").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void refusedFeedbackStaysOpenWithTheServersMessage() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TestBackend.waitForRequests();
        // the first type is withdrawn on the server meanwhile
        backend.server.data.getAsJsonArray("feedback_types").remove(0);
        ((HQEditTextArea) feedback.findViewById(R.id.feedback_edit_view)).setText("slow");
        click(feedback.findViewById(R.id.confirm_button));
        assertEquals("无效的反馈类型", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
