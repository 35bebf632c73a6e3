package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.teacher.activity.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.teacher.activity.reservecourse.refusechangecourse.RefuseActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.testing.TestBackend;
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

import static com.peltaren.teacher.testing.TestBackend.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lesson changes asked by a student: agreeing, refusing with a reason. */
@RunWith(RobolectricTestRunner.class)
public class LessonChangeTest {
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start("lessonchange/lessonchange.json");
        SettingsManager.getInstance().justClearData();
        backend.login(PHONE);
        User user = new User();
        user.phone = PHONE;
        SettingsManager.getInstance().setUser(user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject row(String key, int index) {
        return backend.server.data.getAsJsonArray(key).get(index).getAsJsonObject();
    }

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
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_button_container).getVisibility());
        click(detail.findViewById(R.id.agree_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_positive));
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
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefuseActivity.class.getName(), next.getComponent().getClassName());
        RefuseActivity refuse = Robolectric.buildActivity(RefuseActivity.class, next).setup().get();
        // no reason yet: submitting sends nothing
        click(refuse.findViewById(R.id.submit_refuse_btn));
        assertEquals("1", row("lesson_adjustments", 1).get("status").getAsString());

        ((EditText) refuse.findViewById(R.id.mutiple_text_view)).setText("no free room");
        click(refuse.findViewById(R.id.submit_refuse_btn));
        JsonObject adjustment = row("lesson_adjustments", 1);
        assertEquals("3", adjustment.get("status").getAsString());
        assertEquals("no free room", adjustment.getAsJsonObject("refuse").get("reason").getAsString());
        assertEquals("4102531200", row("lessons", 2).get("teach_at").getAsString());
        assertTrue(refuse.isFinishing());
    }

    /** Runs the picker the screen opened, presses its ensure button and hands its result back. */
    private static void pick(Activity screen, Class<? extends Activity> picker) {
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(picker.getName(), opened.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, opened).setup().get();
        click(p.findViewById(R.id.ensure));
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, shadowOf(p).getResultIntent());
    }

    @Test
    public void askingToRescheduleSendsTheNewTimeAndReason() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLessonActivity.class);
        intent.putExtra("lesson_id", "74");
        ChangeLessonActivity change = Robolectric.buildActivity(ChangeLessonActivity.class, intent).setup().get();
        TestBackend.waitForRequests();
        click(change.findViewById(R.id.select_date_view));
        pick(change, DatePickerActivity.class);
        click(change.findViewById(R.id.select_time_view));
        pick(change, TimePickerActivity.class);
        // no reason yet: nothing is sent
        click(change.findViewById(R.id.confirm_button));
        assertEquals("请填写调课原因", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.server.data.getAsJsonArray("lesson_adjustments").size());

        ((HQEditTextArea) change.findViewById(R.id.reason_edit_view)).setText("exam week");
        click(change.findViewById(R.id.confirm_button));
        JsonObject asked = row("lesson_adjustments", 2);
        assertEquals("74", asked.get("course_lesson_id").getAsString());
        assertEquals("2", asked.get("promoter").getAsString());
        JsonObject to = asked.getAsJsonObject("adjust_lesson");
        assertEquals("4102797600", to.get("teach_at").getAsString());
        assertEquals("4102804800", to.get("break_at").getAsString());
        assertEquals("exam week", to.get("reason").getAsString());
        assertTrue(change.isFinishing());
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
        assertEquals("full that week", a.get("reason").getAsString());
        assertTrue(refuse.isFinishing());
    }
}
