/*
 * Checks how the teacher answers and asks for lesson changes, course changes and bookings, running
 * each screen under Robolectric against a TestBackend loaded from a JSON fixture. A test builds a
 * screen from an intent and drives it with clicks, text and wheel drags. It opens each screen
 * started from there using the recorded intent, hands results back by hand, and then reads the
 * fake server's data through row to see what was stored. The assertions read status 1 while a
 * request waits, 2 after agreeing and 3 after refusing. A count of lesson_adjustments that does
 * not grow is how a test shows nothing was sent.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.arrangcommunityschool.SelectCommunitySchoolActivity;
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.changecoursedetail.ChangeCourseDetailActivity;
import com.peltaren.teacher.activity.courseassistant.CourseAssistantActivity;
import com.peltaren.teacher.activity.coursedetail.CourseDetailActivity;
import com.peltaren.teacher.activity.reservecourse.confirmreserve.ReserveConfirmActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.SchoolBeginDayPickerActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.utils.PrefsCache;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Duration;
import com.zennotor.common.widget.HQEditTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lesson changes asked by a student: agreeing, refusing with a reason. */
@RunWith(RobolectricTestRunner.class)
public class LessonChangeTest {
    /**
     * The account that every test logs in as.
     */
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("lessonchange/lessonchange.json");
        SettingsManager.getInstance().justClearData();
        backend.loginAs(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Live object at the given index of the named server array, so reads made after a request see
     * what that request changed; a missing key gives a NullPointerException and a bad index an
     * IndexOutOfBoundsException.
     */
    private JsonObject row(String key, int index) {
        return backend.server.data.getAsJsonArray(key).get(index).getAsJsonObject();
    }

    /**
     * Opens the detail of the adjustment whose id is passed in the "id" extra, and waits until its
     * load has replied so the buttons reflect the server's state.
     */
    private static ChangeLessonDetailActivity openRequest(String adjustmentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLessonDetailActivity.class);
        intent.putExtra("id", adjustmentId);
        ChangeLessonDetailActivity detail = Robolectric.buildActivity(ChangeLessonDetailActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        return detail;
    }

    @Test
    public void agreeingMovesTheLessonToTheAskedTimeAndRoom() {
        ChangeLessonDetailActivity detail = openRequest("9001");
        // The buttons show while the fixture's request is still waiting.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_button_container).getVisibility());
        click(detail.findViewById(R.id.agree_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_positive));
        // After the confirm, the request is stored as agreed and the lesson takes the asked time
        // and classroom.
        assertEquals("2", row("lesson_adjustments", 0).get("status").getAsString());
        assertEquals("4102617600", row("lessons", 1).get("teach_at").getAsString());
        assertEquals("302", row("lessons", 1).getAsJsonObject("classroom").get("id").getAsString());
        // reloaded: the request is no longer waiting, so no buttons
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_button_container).getVisibility());
    }

    @Test
    public void refusingNeedsAReasonAndKeepsTheLesson() {
        ChangeLessonDetailActivity detail = openRequest("9002");
        click(detail.findViewById(R.id.deny_button));
        // getNextStartedActivity consumes the intent, which is then used to build the refuse
        // screen.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefuseActivity.class.getName(), next.getComponent().getClassName());
        RefuseActivity refuse = Robolectric.buildActivity(RefuseActivity.class, next).setup().get();
        // no reason yet: submitting sends nothing
        click(refuse.findViewById(R.id.submit_refuse_btn));
        // Still 1, because with an empty reason the submit sent nothing.
        assertEquals("1", row("lesson_adjustments", 1).get("status").getAsString());

        ((EditText) refuse.findViewById(R.id.mutiple_text_view)).setText("no free room");
        ((CheckBox) refuse.findViewById(R.id.group_check_state)).setChecked(true); // agreed with the student
        click(refuse.findViewById(R.id.submit_refuse_btn));
        // The reason and the negotiated flag are stored under refuse; the checked box gives 1.
        JsonObject adjustment = row("lesson_adjustments", 1);
        assertEquals("3", adjustment.get("status").getAsString());
        assertEquals("no free room", adjustment.getAsJsonObject("refuse").get("reason").getAsString());
        assertEquals("1", adjustment.getAsJsonObject("refuse").get("is_negotiated").getAsString());
        // Refusing leaves the lesson's time as it was.
        assertEquals("4102531200", row("lessons", 2).get("teach_at").getAsString());
        assertTrue(refuse.isFinishing());
    }

    /** Runs the picker the screen opened, presses its ensure button and hands its result back. */
    private static void pick(Activity screen, Class<? extends Activity> picker) {
        // The intent is consumed and must name the expected picker; the result is always passed
        // back as RESULT_OK with the picker's result intent, whatever result code the picker
        // itself set.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), opened.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, opened).setup().get();
        click(p.findViewById(R.id.ensure));
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    /**
     * Opens the change screen for lesson 74 and waits until its requests have replied.
     */
    private static ChangeLessonActivity openChange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLessonActivity.class);
        intent.putExtra("lesson_id", "74");
        ChangeLessonActivity change = Robolectric.buildActivity(ChangeLessonActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        return change;
    }

    /**
     * Puts the reason into the HQEditTextArea before pressing confirm, because a confirm with no
     * reason only toasts.
     */
    private static void submit(ChangeLessonActivity change, String reason) {
        ((HQEditTextArea) change.findViewById(R.id.reason_edit_view)).setText(reason);
        click(change.findViewById(R.id.confirm_button));
    }

    @Test
    public void askingToRescheduleSendsTheNewTimeAndReason() {
        // The classroom's position is set to the same point as the address saved below, so the
        // distance shown is 0m.
        row("classrooms", 0).addProperty("latitude", "39.94"); // the saved address is the classroom's own place
        row("classrooms", 0).addProperty("longitude", "116.40");
        PrefsCache.saveAddressModel(RuntimeEnvironment.getApplication(), new Address(39.94, 116.40, "1 Road"));
        ChangeLessonActivity change = openChange();
        assertEquals("0m", ((TextView) change.findViewById(R.id.distance_tv)).getText().toString());
        // the two-hour lesson may grow by the course's hour still to arrange, in half hours
        click(change.findViewById(R.id.adjust_raise));
        click(change.findViewById(R.id.adjust_raise));
        assertEquals("3小时", ((TextView) change.findViewById(R.id.msg_view)).getText().toString());
        assertEquals(View.GONE, change.findViewById(R.id.adjust_raise).getVisibility());
        click(change.findViewById(R.id.select_date_view));
        // Each picker is confirmed through ensure with whatever it shows as selected.
        pick(change, DatePickerActivity.class);
        click(change.findViewById(R.id.select_time_view));
        pick(change, TimePickerActivity.class);
        // no reason yet: nothing is sent
        click(change.findViewById(R.id.confirm_button));
        assertEquals("请填写调课原因", ShadowToast.getTextOfLatestToast());
        // Still the fixture's 2 adjustments, so no request was made.
        assertEquals(2, backend.server.data.getAsJsonArray("lesson_adjustments").size());

        submit(change, "exam week");
        // The new request is added at index 2.
        JsonObject asked = row("lesson_adjustments", 2);
        assertEquals("74", asked.get("course_lesson_id").getAsString());
        assertEquals("2", asked.get("promoter").getAsString());
        JsonObject to = asked.getAsJsonObject("adjust_lesson");
        assertEquals("4102797600", to.get("teach_at").getAsString());
        // break_at minus teach_at is 4102808400 − 4102797600 = 10800 s, the three hours set above.
        assertEquals("4102808400", to.get("break_at").getAsString());
        assertEquals("exam week", to.get("reason").getAsString());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aTimeAlreadyPastIsRefusedAndTheLengthsReloadOnce() {
        // The first free time is moved into the past and is still 10800 s long (947048400 −
        // 947037600).
        JsonObject free = row("optional_times", 0); // the room's free time has passed by the time it is sent
        free.addProperty("date", "2000-01-05");
        free.addProperty("teach_at", "947037600");
        free.addProperty("break_at", "947048400");
        ChangeLessonActivity change = openChange();
        click(change.findViewById(R.id.select_date_view));
        pick(change, DatePickerActivity.class);
        click(change.findViewById(R.id.select_time_view));
        pick(change, TimePickerActivity.class);
        submit(change, "exam week");
        // The count is unchanged, because the past time created no request.
        assertEquals(2, backend.server.data.getAsJsonArray("lesson_adjustments").size());
        // reloaded from the lesson's own two hours: each length once, up to three hours
        click(change.findViewById(R.id.adjust_raise));
        click(change.findViewById(R.id.adjust_raise));
        assertEquals("3小时", ((TextView) change.findViewById(R.id.msg_view)).getText().toString());
        assertEquals(View.GONE, change.findViewById(R.id.adjust_raise).getVisibility());
    }

    @Test
    public void anotherClassroomIsPickedForTheRescheduledLesson() {
        // The same address is saved both as the found location and as the course address before
        // the change screen opens.
        Address here = new Address(30.0, 120.1, "1 Lake Rd"); // where the app found the teacher
        here.setSummary("Home");
        PrefsCache.saveAddressModel(RuntimeEnvironment.getApplication(), here);
        PrefsCache.saveOpenCourseAddress(RuntimeEnvironment.getApplication(), here);
        ChangeLessonActivity change = openChange();
        click(change.findViewById(R.id.choose_school_button_view));
        Intent opened = shadowOf(change).getNextStartedActivity();
        // The room list is built from the intent the choose button queued, and waits for its load.
        SelectCommunitySchoolActivity rooms = Robolectric.buildActivity(SelectCommunitySchoolActivity.class, opened).setup().get();
        TestBackend.waitForRequests();
        RecyclerView list = (RecyclerView) rooms.findViewById(R.id.recycler_view);
        // Laid out so the RecyclerView creates its rows; otherwise getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("11.1km", ((TextView) list.getChildAt(0).findViewById(R.id.distance_view)).getText().toString());
        // the lesson's own room is already chosen and the third is closed: tapping them does not leave
        click(list.getChildAt(0).findViewById(R.id.select_view));
        click(list.getChildAt(2).findViewById(R.id.select_view));
        assertFalse(rooms.isFinishing());
        // Choosing child 1 finishes the picker, with the room in its result intent.
        click(list.getChildAt(1).findViewById(R.id.select_view));
        assertTrue(rooms.isFinishing());
        // The change screen gets the room back, and its requests are allowed to settle before the
        // date and time are picked.
        shadowOf(change).receiveResult(opened, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        TestBackend.waitForRequests();
        click(change.findViewById(R.id.select_date_view));
        pick(change, DatePickerActivity.class);
        click(change.findViewById(R.id.select_time_view));
        pick(change, TimePickerActivity.class);
        submit(change, "room too small");
        JsonObject to = row("lesson_adjustments", 2).getAsJsonObject("adjust_lesson");
        // 302 is the room chosen through child 1.
        assertEquals("302", to.get("classroom_id").getAsString());
        assertEquals("4102884000", to.get("teach_at").getAsString());
    }

    @Test
    public void aLaterTimeOfTheDayIsPickedOnTheWheel() {
        ChangeLessonActivity change = openChange();
        // nothing changed yet: nothing is sent
        submit(change, "exam week");
        assertEquals("课次信息未更改", ShadowToast.getTextOfLatestToast());
        click(change.findViewById(R.id.select_date_view));
        pick(change, DatePickerActivity.class);
        click(change.findViewById(R.id.select_time_view));
        Intent opened = shadowOf(change).getNextStartedActivity();
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, opened).setup().get();
        View wheel = picker.findViewById(R.id.picker_time);
        // Height of one wheel row in pixels, 44dp times the density; the later row(...) call still
        // resolves to the method, because Java keeps method and variable names apart.
        float row = 44 * wheel.getResources().getDisplayMetrics().density;
        // A down at the top, a move two rows up and an up at the same spot scroll the wheel
        // forward by two entries.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -2 * row, 0));
        click(picker.findViewById(R.id.ensure));
        Duration picked = shadowOf(picker).getResultIntent().getParcelableExtra("PICK_DURATION");
        // Two rows add 3600 s, so each row is half an hour: 4102797600 + 3600 = 4102801200, the
        // teach_at stored below.
        assertEquals(4102797600L + 3600, picked.getStart());
        shadowOf(change).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The time row shows the picked Duration formatted by the Duration's own
        // convertToFormateDuration.
        assertEquals(picked.convertToFormateDuration(), ((TextView) change.findViewById(R.id.time_view)).getText().toString());
        submit(change, "exam week");
        // A third adjustment exists, so this submit was sent.
        assertEquals(3, backend.server.data.getAsJsonArray("lesson_adjustments").size());
        assertEquals("4102801200", row("lesson_adjustments", 2).getAsJsonObject("adjust_lesson").get("teach_at").getAsString());
    }

    @Test
    public void bookingFromTheCourseAssistantIsAgreedAsAsked() {
        // A plain activity hosts the start helper, so the intent being tested is exactly the one
        // CourseAssistantActivity.start builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseAssistantActivity.start(host);
        CourseAssistantActivity assistant = Robolectric.buildActivity(CourseAssistantActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TestBackend.waitForRequests();
        RecyclerView list = (RecyclerView) assistant.findViewById(R.id.main_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // show_more_view on child 0 of the assistant list opens the booking detail.
        click(list.getChildAt(0).findViewById(R.id.show_more_view));
        ArrangeCourseDetailActivity booking = Robolectric.buildActivity(ArrangeCourseDetailActivity.class,
                shadowOf(assistant).getNextStartedActivity()).setup().get();
        TestBackend.waitForRequests();
        // deny pressed by mistake: leaving the reason screen changes nothing
        click(booking.findViewById(R.id.deny_button));
        Intent refuse = shadowOf(booking).getNextStartedActivity();
        // Cancelling with no data stands for leaving the reason screen.
        shadowOf(booking).receiveResult(refuse, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.bottom_button_container).getVisibility());

        click(booking.findViewById(R.id.agree_button));
        assertEquals("2", row("course_appointments", 0).get("status").getAsString());
        // After agreeing, the lesson at index 6 carries the asked time and classroom 301.
        JsonObject second = row("lessons", 6);
        assertEquals("4103049600", second.get("teach_at").getAsString());
        assertEquals("301", second.getAsJsonObject("classroom").get("id").getAsString());
        assertEquals(View.GONE, booking.findViewById(R.id.bottom_button_container).getVisibility());
    }

    @Test
    public void courseChangeFromAPushIsAgreedAndMovesTheLessonsLeft() {
        // With these push extras MainActivity itself starts the course change detail for course 5,
        // which is taken from its queue below.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        push.putExtra("EXTRA_IS_PUSH_INTENT", true);
        push.putExtra("EXTRA_PUSH_TARGET_PAGE_HINT", "course_adjust");
        push.putExtra("courseId", "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        ChangeCourseDetailActivity change = Robolectric.buildActivity(ChangeCourseDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.waitForRequests();
        // deny pressed by mistake: leaving the reason screen changes nothing
        click(change.findViewById(R.id.deny_button));
        // The reason screen's intent is consumed and answered with RESULT_CANCELED, so the status
        // stays 1.
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("1", backend.server.data.getAsJsonArray("course_adjustments").get(0).getAsJsonObject().get("status").getAsString());

        click(change.findViewById(R.id.agree_button));
        assertEquals("2", backend.server.data.getAsJsonArray("course_adjustments").get(0).getAsJsonObject().get("status").getAsString());
        // The moved lesson spans 4102884000 − 4102876800 = 7200 s and now sits in classroom 302.
        JsonObject moved = row("lessons", 0);
        assertEquals("4102876800", moved.get("teach_at").getAsString());
        assertEquals("4102884000", moved.get("break_at").getAsString());
        assertEquals("302", moved.getAsJsonObject("classroom").get("id").getAsString());
        assertTrue(change.isFinishing());
    }

    @Test
    public void courseChangeIsRefusedWithAReasonAndTheLessonsStay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeCourseDetailActivity.class);
        intent.putExtra("courseId", "5");
        ChangeCourseDetailActivity change = Robolectric.buildActivity(ChangeCourseDetailActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        click(change.findViewById(R.id.deny_button));
        // follow opens, as a RefuseActivity, the next screen started from change.
        RefuseActivity refuse = follow(change, RefuseActivity.class);
        ((EditText) refuse.findViewById(R.id.mutiple_text_view)).setText("no time on Sundays");
        click(refuse.findViewById(R.id.submit_refuse_btn));
        JsonObject a = backend.server.data.getAsJsonArray("course_adjustments").get(0).getAsJsonObject();
        assertEquals("3", a.get("status").getAsString());
        assertEquals("no time on Sundays", a.getAsJsonObject("refuse").get("reason").getAsString());
        // The lesson keeps its time after the refusal.
        assertEquals("4102444800", row("lessons", 0).get("teach_at").getAsString());
        assertTrue(change.isFinishing());
    }

    /**
     * Goes from a plain host through the course detail of course 6 to the weekly time screen that
     * its change button opens.
     */
    private static SelectSchoolTimeActivity openCourseTimes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(host, "6");
        CourseDetailActivity course = follow(host, CourseDetailActivity.class);
        click(course.findViewById(R.id.change_course_button));
        return follow(course, SelectSchoolTimeActivity.class);
    }

    @Test
    public void courseLessonsLeftAreRearrangedToAWeeklyTimeAndRoom() {
        SelectSchoolTimeActivity times = openCourseTimes();
        // Each child of this container is one weekly slot, a CheckBox.
        ViewGroup slots = (ViewGroup) times.findViewById(R.id.time_container);
        // Fridays are taken by another course's lesson
        assertFalse(slots.getChildAt(1).isEnabled());
        // no time picked yet: nothing goes on
        click(times.findViewById(R.id.next_button));
        assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());
        ((CheckBox) slots.getChildAt(0)).setChecked(true);
        click(times.findViewById(R.id.next_button));
        SelectCourseAreaActivity area = follow(times, SelectCourseAreaActivity.class);
        RecyclerView list = (RecyclerView) area.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Child 1 of the area list chooses a room, which is stored below as 302.
        click(list.getChildAt(1).findViewById(R.id.select_view));
        ReserveConfirmActivity confirm = follow(area, ReserveConfirmActivity.class);
        click(confirm.findViewById(R.id.submit_btn));
        assertTrue(confirm.isFinishing());
        JsonObject asked = backend.server.data.getAsJsonArray("course_adjustments").get(1).getAsJsonObject();
        assertEquals("2", asked.get("promoter").getAsString());
        assertEquals("302", asked.get("classroom_id").getAsString());
        Calendar at = Calendar.getInstance();
        // times holds seconds, so the value is multiplied by 1000; Calendar uses the default time
        // zone, so the weekday and hour are read in local time.
        at.setTimeInMillis(asked.getAsJsonArray("times").get(0).getAsLong() * 1000);
        assertEquals(Calendar.TUESDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        // The first lesson must lie after the current time.
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
    }

    /**
     * Drags the wheel by the given number of entries: a positive count moves the finger up by rows
     * × 44dp and scrolls to later entries, and a negative count scrolls back. For example, rows =
     * -1 at density 2 gives dy = 88 px downward.
     */
    private static void drag(View wheel, int rows) {
        float dy = -rows * 44 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, dy, 0));
    }

    @Test
    public void theStartDateIsPickedFromTodayOn() {
        SelectSchoolTimeActivity times = openCourseTimes();
        click(times.findViewById(R.id.begin_day_view));
        Intent opened = shadowOf(times).getNextStartedActivity();
        SchoolBeginDayPickerActivity picker = Robolectric.buildActivity(SchoolBeginDayPickerActivity.class, opened).setup().get();
        // yesterday is not on the wheel: it stays on today
        drag(picker.findViewById(R.id.picker_day), -1);
        drag(picker.findViewById(R.id.picker_year), 1);
        click(picker.findViewById(R.id.ensure));
        // The expected day is today plus one year, in the same format as the picker's beginDay
        // extra.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(next.getTime());
        assertEquals(day, shadowOf(picker).getResultIntent().getStringExtra("beginDay"));
        // The result is handed back, and begin_day_view must then show the same day.
        shadowOf(times).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestBackend.waitForRequests();
        assertEquals(day, ((TextView) times.findViewById(R.id.begin_day_view)).getText().toString());
    }

    @Test
    public void bookingIsRefusedWithAReason() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrangeCourseDetailActivity.class);
        intent.putExtra("courseId", "31");
        ArrangeCourseDetailActivity booking = Robolectric.buildActivity(ArrangeCourseDetailActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        assertEquals(View.VISIBLE, booking.findViewById(R.id.bottom_button_container).getVisibility());
        click(booking.findViewById(R.id.deny_button));
        RefuseActivity refuse = Robolectric.buildActivity(RefuseActivity.class,
                shadowOf(booking).getNextStartedActivity()).setup().get();
        ((EditText) refuse.findViewById(R.id.mutiple_text_view)).setText("full that week");
        click(refuse.findViewById(R.id.submit_refuse_btn));
        JsonObject a = row("course_appointments", 0);
        assertEquals("3", a.get("status").getAsString());
        // For bookings the reason is stored at the top level of the appointment, not under refuse
        // as it is for adjustments.
        assertEquals("full that week", a.get("reason").getAsString());
        assertTrue(refuse.isFinishing());
    }
}
