/*
 * Tests the course setup screens reached from AddCourseActivity: deleting courses, picking grades,
 * subjects and prices, choosing teaching time, searching an area and binding schools, the
 * teacher's own schools, and the school list's error, empty, loading and paging states. openHome
 * starts the backend from coursesetup.json, logs in, stores a user whose address city is set, and
 * opens the home. Tests click a header row, open whichever activity was started through open and
 * resolve, and hand picker results back with pick and deliver. setup() reads the first account's
 * course_setup to check what the app stored. A RecyclerView must go through layout before its
 * children are read.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hq.hqlib.util.DisplayUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.coursearea.TeachAreaActivity;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.model.BaseAddress;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course setup screens, opened from the offered-courses screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseSetupTest {
    private TestBackend backend;
    /**
     * The home every test starts from: openArea, the two-argument header and the started-intent
     * reads all begin at it.
     */
    private AddCourseActivity home;

    @Before
    public void openHome() throws Exception {
        backend = TestBackend.start("coursesetup/coursesetup.json");
        backend.login("13800000001");
        // The stored user has only its address city set, and it is stored before the home opens.
        User user = new User();
        user.address = new BaseAddress();
        user.address.setCity("天津");
        SettingsManager.getInstance().setUser(user);
        home = TestBackend.open(AddCourseActivity.class, new Intent());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void listsTheCoursesDeletesOneAndAsksForTheAreaFirst() {
        // Child 0 is the header, so child 1 is the first course.
        RecyclerView list = layout(home, R.id.my_course_list);
        assertEquals("高一数学", text(list.getChildAt(1), R.id.course_name));
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        TestBackend.waitForRequests();
        // The delete request has completed by now, so the server's course list for the first
        // account is empty.
        assertEquals(0, setup().getAsJsonArray("courses").size());

        // a teacher with stars and no course yet, from the home's course-setting tile
        backend.loginAs("13800000002");
        MainActivity main = TestBackend.open(MainActivity.class, new Intent());
        TestBackend.click(main, R.id.home_page_course_setting);
        // The controller is built from the intent that the main screen started but is not set up
        // yet, so its setup can run inside holdReplies.
        ActivityController<AddCourseActivity> bare = Robolectric.buildActivity(AddCourseActivity.class,
                shadowOf(main).getNextStartedActivity());
        // This is peeked, not consumed, so it serves as a baseline. Started intents are shared
        // between the activities' shadows, so an unchanged next intent below means the click
        // started nothing.
        Intent started = shadowOf(home).peekNextStartedActivity();
        backend.holdReplies(() -> {
            bare.setup();
            // while it loads, the area row waits
            header(bare.get(), R.id.set_course_area_view).performClick();
            assertSame(started, shadowOf(bare.get()).peekNextStartedActivity());
        });
        // no course offered: the header's hint, and the rows answer again
        assertEquals(View.VISIBLE, header(bare.get(), R.id.no_level_hint_view).getVisibility());
        header(bare.get(), R.id.set_course_info_view).performClick();
        assertEquals("请先设置授课区域", ShadowToast.getTextOfLatestToast());
        header(bare.get(), R.id.set_course_area_view).performClick();
        assertEquals(TeachAreaActivity.class.getName(), shadowOf(bare.get()).getNextStartedActivity().getComponent().getClassName());
        // an area but no teaching time yet
        backend.server.data.getAsJsonArray("accounts").get(1).getAsJsonObject().getAsJsonObject("course_setup")
                .getAsJsonArray("classroom_ids").add("302");
        header(TestBackend.open(AddCourseActivity.class, new Intent()), R.id.set_course_info_view).performClick();
        assertEquals("请先设置授课时间", ShadowToast.getTextOfLatestToast());
        // the emptied list counts as loaded: a later network failure only toasts
        TestBackend.pointAppAt("http://127.0.0.1:1");
        EventBus.getDefault().post("should refresh");
        bare.pause().resume();
        TestBackend.waitForRequests();
        // The list loaded once, even though it came back empty, so this failure only toasts and
        // keeps the error view hidden.
        assertEquals(View.GONE, bare.get().findViewById(R.id.error_view).getVisibility());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCourseListShowsItsMessageAndAnUnreachableOneTheErrorView() {
        // the settings come, then the course list goes out with a session the server does not know
        backend.holdReplies(() -> {
            Robolectric.buildActivity(AddCourseActivity.class, new Intent()).setup();
            // The session is swapped while replies are held, so the course list request that
            // follows the settings goes out with it.
            SettingsManager.getInstance().setSessionID("ended");
        });
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());

        // A fresh login is needed after the swapped session before the next screen can load.
        backend.login("13800000001");
        ActivityController<AddCourseActivity> offline = Robolectric.buildActivity(AddCourseActivity.class, new Intent());
        backend.holdReplies(() -> {
            offline.setup();
            // The address changes while the first replies are held, so the later course list
            // request is the one that fails.
            TestBackend.pointAppAt("http://127.0.0.1:1");
        });
        assertEquals(View.VISIBLE, offline.get().findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void picksGradesAndSubjectThenSavesThePricedCourse() {
        header(home, R.id.set_course_info_view).performClick();
        // The next started intent is consumed here and opened as the setting screen.
        Activity setting = open(shadowOf(home).getNextStartedActivity());
        header(setting, R.id.price_list, R.id.choose_subject_view).performClick();
        // Choosing a subject before any grade only toasts.
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());

        header(setting, R.id.price_list, R.id.choose_grade_view).performClick();
        Activity grades = pick(setting);
        grades.findViewById(R.id.rb_high_grade_2).performClick();
        grades.findViewById(R.id.tv_confirm).performClick();
        deliver(setting, grades);
        // This baseline is peeked so the held block can show that the grade row started nothing
        // new while subjects were loading.
        ShadowActivity.IntentForResult started = shadowOf(setting).peekNextStartedActivityForResult();
        backend.holdReplies(() -> {
            header(setting, R.id.price_list, R.id.choose_subject_view).performClick();
            // while the subjects load, the grade row waits
            header(setting, R.id.price_list, R.id.choose_grade_view).performClick();
            assertSame(started, shadowOf(setting).peekNextStartedActivityForResult());
        });
        // pick peeks the subject picker's intent, so deliver can still consume it afterwards.
        Activity subjects = pick(setting);
        subjects.findViewById(R.id.ensure).performClick();
        deliver(setting, subjects);
        TestBackend.waitForRequests();
        // Child 1 of the price list is the first price row, filled once the prices for the chosen
        // grade and subject arrive.
        assertEquals("¥ 200", text(layout(setting, R.id.price_list).getChildAt(1), R.id.actual_price_view));

        // With every session dropped, the first save is refused with the server's message and the
        // screen stays open. After a new login the same button saves.
        backend.server.sessions.clear();
        setting.findViewById(R.id.save_btn).performClick();
        TestBackend.waitForRequests();
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());
        backend.login("13800000001");
        setting.findViewById(R.id.save_btn).performClick();
        TestBackend.waitForRequests();
        assertTrue(setting.isFinishing());
        // The saved course lands at index 1 of the courses array, after the one already there.
        assertEquals("11", setup().getAsJsonArray("courses").get(1).getAsJsonObject().get("grade").getAsString());
    }

    @Test
    public void gradesWithoutACommonSubjectLeaveTheScreenUsable() {
        header(home, R.id.set_course_info_view).performClick();
        Activity setting = open(shadowOf(home).getNextStartedActivity());
        // Grades 7 and 9 together have no subject in common, so asking for subjects only toasts.
        toggleGrades(setting, R.id.rb_grade_7, R.id.rb_grade_9);
        header(setting, R.id.price_list, R.id.choose_subject_view).performClick();
        TestBackend.waitForRequests();
        assertEquals("未查询到对应学科,请重试", ShadowToast.getTextOfLatestToast());

        // another choice of grades: its subject can be picked
        toggleGrades(setting, R.id.rb_grade_9);
        header(setting, R.id.price_list, R.id.choose_subject_view).performClick();
        TestBackend.waitForRequests();
        Activity subjects = pick(setting);
        subjects.findViewById(R.id.ensure).performClick();
        // the prices cannot be reached: the list shows its error hint
        TestBackend.pointAppAt("http://127.0.0.1:1");
        deliver(setting, subjects);
        TestBackend.waitForRequests();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The error hint is inside the price list's header, not on the screen.
        assertEquals(View.VISIBLE, header(setting, R.id.price_list, R.id.error_view).getVisibility());
    }

    @Test
    public void savesTeachingTimeOnlyWithoutShortPeriods() {
        header(home, R.id.set_course_date_view).performClick();
        Activity schedule = open(shadowOf(home).getNextStartedActivity());
        View grid = schedule.findViewById(R.id.choose_time_point_view);
        // A single slot on day 2 makes a period short enough for the save to show the warning
        // dialog instead of storing anything.
        tapSlot(grid, 2, 0);
        schedule.findViewById(R.id.right_top_text).performClick();
        TestBackend.waitForRequests();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(text(warning.findViewById(R.id.dialog_title)).startsWith("红色区域"));
        // Slots 1 to 3 join slot 0 on the same day, so the period is long enough to save.
        for (int slot = 1; slot < 4; slot++) {
            tapSlot(grid, 2, slot);
        }
        schedule.findViewById(R.id.right_top_text).performClick();
        TestBackend.waitForRequests();
        // The stored list is replaced by the ids the app sent.
        assertEquals("[\"35\",\"36\",\"37\",\"38\",\"69\",\"70\",\"71\",\"72\"]", setup().get("teach_time_ids").toString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTeachingTimeListCannotBeSaved() {
        header(home, R.id.set_course_date_view).performClick();
        // Sessions are dropped before the schedule screen opens, so its load of the stored times
        // is refused.
        backend.server.sessions.clear();
        Activity schedule = open(shadowOf(home).getNextStartedActivity());
        // saving now would send no time and wipe the stored ones
        assertFalse(schedule.findViewById(R.id.right_top_text).isEnabled());
    }

    @Test
    public void searchesAnAddressThenBindsTheNearestSchoolsUpToTheLimit() {
        Activity area = openArea();
        header(area, R.id.group_list, R.id.label_type_layout).performClick();
        // This is consumed here and its intent reused, because receiveResult finds the request
        // code from the intent it is given.
        ShadowActivity.IntentForResult search = shadowOf(area).getNextStartedActivityForResult();
        Activity searcher = open(search.intent);
        ((EditText) searcher.findViewById(R.id.normal_search_edit_view)).setText("天津大学");
        TestBackend.waitForRequests();
        ListView places = searcher.findViewById(R.id.address_group_view);
        // performItemClick needs the row's view, so the adapter builds item 0 to pass in.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertTrue(searcher.isFinishing());
        // The result is returned with no data, and the area screen reloads its schools after it.
        shadowOf(area).receiveResult(search.intent, Activity.RESULT_OK, null);
        TestBackend.waitForRequests();

        RecyclerView schools = layout(area, R.id.group_list);
        assertEquals("南开社区学堂", text(schools.getChildAt(1), R.id.school_name));
        // Joining the school in row 2 appends 302 to the already bound 301.
        schools.getChildAt(2).findViewById(R.id.join_container).performClick();
        TestBackend.waitForRequests();
        assertEquals("[\"301\",\"302\"]", setup().get("classroom_ids").toString());
        // The list is laid out again before row 3 is read, because the join's reload may have
        // rebuilt its children.
        layout(area, R.id.group_list).getChildAt(3).findViewById(R.id.join_container).performClick();
        TestBackend.waitForRequests();
        assertEquals("您可绑定的社区学堂已到上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsMySchoolsWithTheirDetailAndUnbindsOne() {
        Activity area = openArea();
        area.findViewById(R.id.my_school).performClick();
        Activity mine = open(shadowOf(area).getNextStartedActivity());
        RecyclerView list = layout(mine, R.id.recycle_view);
        list.getChildAt(0).performClick();
        Activity detail = open(shadowOf(mine).getNextStartedActivity());
        assertEquals("南开社区学堂", text(detail.findViewById(R.id.school_name)));
        assertEquals("卫津路100号", text(detail.findViewById(R.id.school_address)));
        // its picture opens in the preview from the server's address
        ((ViewGroup) detail.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertEquals("[" + backend.server.baseUrl + "/files/classroom301.png]",
                shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("images").toString());

        list.getChildAt(0).findViewById(R.id.school_delete).performClick();
        // The negative button dismisses the dialog and sends nothing, so one classroom remains.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertEquals(1, setup().getAsJsonArray("classroom_ids").size());
        list.getChildAt(0).findViewById(R.id.school_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestBackend.waitForRequests();
        assertEquals(0, setup().getAsJsonArray("classroom_ids").size());
        // Unbinding the only school finishes the screen.
        assertTrue(mine.isFinishing());
    }

    @Test
    public void theSchoolListShowsAnUnreachableServerARefusalLoadingAndNoSchools() {
        TestBackend.pointAppAt("http://127.0.0.1:1");
        Activity area = openArea();
        assertEquals(View.VISIBLE, area.findViewById(R.id.error_view).getVisibility());

        TestBackend.pointAppAt(backend.server.baseUrl);
        // The address is reachable again but the session is gone, so the reload gets a refusal
        // instead of the error view.
        backend.server.sessions.clear();
        TestBackend.click(area, R.id.reload_btn);
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());

        backend.login("13800000001");
        // Replacing classrooms with an empty array makes the next reload return no schools.
        backend.server.data.add("classrooms", new JsonArray());
        ViewGroup content = area.findViewById(android.R.id.content);
        // A one-element array lets the lambda record a count for use after holdReplies.
        int[] loading = new int[1];
        backend.holdReplies(() -> {
            area.findViewById(R.id.reload_btn).performClick();
            // Idling the main looper while replies are held lets the loading overlay attach before
            // the content's children are counted.
            shadowOf(Looper.getMainLooper()).idle();
            loading[0] = content.getChildCount();
        });
        // the loading overlay is gone and the empty view shows
        assertEquals(loading[0] - 1, content.getChildCount());
        assertEquals(View.VISIBLE, area.findViewById(R.id.group_empty_view).getVisibility());
    }

    @Test
    public void reloadingAfterAnUnreachableServerShowsTheSchoolsInPlaceOfTheErrorView() {
        TestBackend.pointAppAt("http://127.0.0.1:1");
        Activity area = openArea();
        TestBackend.pointAppAt(backend.server.baseUrl);
        TestBackend.click(area, R.id.reload_btn);
        // isShown also checks ancestors, so a hidden parent would fail this.
        assertFalse(area.findViewById(R.id.error_view).isShown());
        assertTrue(area.findViewById(R.id.group_list).isShown());
    }

    @Test
    public void theSchoolListLoadsPageAfterPageAsItIsScrolled() {
        JsonArray rooms = backend.server.data.getAsJsonArray("classrooms");
        // 42 copies with ids 900 to 941 make the server list long enough to need several pages.
        for (int i = 0; i < 42; i++) {
            JsonObject room = rooms.get(0).getAsJsonObject().deepCopy();
            room.addProperty("id", String.valueOf(900 + i));
            rooms.add(room);
        }
        Activity area = openArea();
        // the loading overlay is gone once the first page shows
        assertEquals(1, ((ViewGroup) area.findViewById(android.R.id.content)).getChildCount());
        RecyclerView schools = area.findViewById(R.id.group_list);
        for (int loaded : new int[]{40, 45}) {
            // Scrolling far past the end reaches the footer, which requests the next page.
            schools.scrollBy(0, 100000);
            TestBackend.waitForRequests();
            // the location row, the schools and the load-more footer
            assertEquals(loaded + 2, schools.getAdapter().getItemCount());
        }
    }

    /**
     * Opens the grade picker from the price list header, clicks each given id once, confirms, and
     * hands the result back.
     */
    private static void toggleGrades(Activity setting, int... grades) {
        header(setting, R.id.price_list, R.id.choose_grade_view).performClick();
        Activity picker = pick(setting);
        for (int grade : grades) {
            picker.findViewById(grade).performClick();
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        deliver(setting, picker);
    }

    private Activity openArea() {
        header(home, R.id.set_course_area_view).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Re-read on each call, so it reflects what the server stored after the latest request.
     */
    private JsonObject setup() {
        return backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("course_setup");
    }

    /**
     * The grid has a 54dp label column, then seven day columns sharing the rest of the screen
     * width after seven 0.67dp lines, and rows 24dp tall plus a line. For day 2 and slot 0 the tap
     * lands 2.5 columns right of the first line and half a row down: the centre of that cell.
     */
    private static void tapSlot(View grid, int day, int slot) {
        int label = DisplayUtils.dp2px(grid.getContext(), 54);
        int line = DisplayUtils.dp2px(grid.getContext(), 0.67);
        float column = (grid.getResources().getDisplayMetrics().widthPixels - label - 7 * line) / 7f;
        float x = label + line + (day + 0.5f) * column;
        float y = (slot + 0.5f) * (DisplayUtils.dp2px(grid.getContext(), 24) + line);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The intent is peeked rather than taken, so deliver can consume the same entry later.
     */
    private static Activity pick(Activity opener) {
        return open(shadowOf(opener).peekNextStartedActivityForResult().intent);
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void deliver(Activity opener, Activity picker) {
        // Checking that the picker is finishing first makes a picker that never finished fail
        // here, rather than passing on an empty result.
        assertTrue(picker.isFinishing());
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View header(Activity activity, int headerId) {
        return header(activity, R.id.my_course_list, headerId);
    }

    /**
     * A list's header is its child 0. The list is laid out first, so that child exists.
     */
    private static View header(Activity activity, int listId, int viewId) {
        return layout(activity, listId).getChildAt(0).findViewById(viewId);
    }

    /**
     * The fixed 480 by 2000 pixel layout makes Robolectric create the visible rows.
     */
    private static RecyclerView layout(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The activity class is taken from the intent's component, so any started screen can be opened
     * without naming it.
     */
    private static Activity open(Intent intent) {
        return TestBackend.open(resolve(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrowing as an AssertionError fails the test without a checked exception in the
            // helpers' signatures.
            throw new AssertionError(e);
        }
    }
}
