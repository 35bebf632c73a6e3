/*
 * Drives the course and lesson screens under Robolectric against a TestBackend seeded from a JSON
 * fixture, then checks both the views and the data the backend holds afterwards. Each test first
 * edits backend.server.data in place, then opens screens from a bare host activity and follows the
 * activity each screen starts. Before each test the backend starts, saved settings are cleared and
 * the teacher logs in; after each test the backend stops. Location tests pair locateAt with the
 * PlacedGeocoder shadow registered in @Config, so reverse geocoding yields the same district
 * wherever the device is put. Taps a screen throttles are spaced with a 700 ms sleep.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.classfeedback.classroomfeedback.LessonFeedbackActivity;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.activity.addimage.addlessonplan.AddLessonPlanForLessonDetailActivity;
import com.peltaren.teacher.activity.confirmstartclass.ConfirmStartClassActivity;
import com.peltaren.teacher.activity.courseoutline.CourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineofcourse.EditCourseOutlineActivity;
import com.peltaren.teacher.activity.editoutlineoflesson.EditLessonOutlineActivity;
import com.peltaren.teacher.activity.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.teacher.activity.preview.PreviewForLessonDetailActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.follow;
import static com.peltaren.teacher.testing.TestBackend.views;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Course detail, lesson detail, starting and finishing class, teaching plans, lesson-plan photos and key points,
 * as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp", shadows = LessonFlowTest.PlacedGeocoder.class)
public class LessonFlowTest {
    /**
     * The account logged in before every test.
     */
    private static final String PHONE = "13800000001";
    /**
     * Started fresh in each setUp and stopped in tearDown, so no test sees another's server data.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The fixture seeds the server data; tests change the returned objects in place before
        // opening a screen so the screen loads the changed values.
        backend = TestBackend.start("lesson/lesson.json");
        // Clears the settings manager's stored data before logging in, so each test starts from
        // the same saved state.
        SettingsManager.getInstance().justClearData();
        backend.loginAs(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * CourseDetailActivity.start needs a launching activity, so a plain Activity is built as host;
     * follow then builds and returns the activity the host started. Each call builds a new screen
     * that loads course 502 again, which lets a test change data and reopen.
     */
    private CourseDetailActivity openCourse() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(host, "502");
        return follow(host, CourseDetailActivity.class);
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a text view fails the test
     * with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Puts the device at lat/lng, with location allowed. */
    private static void locateAt(double lat, double lng) {
        // Grants both location permissions so the app's permission checks pass before it asks for
        // a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider on the shadow manager, since the location is simulated for that
        // provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        at.setTime(System.currentTimeMillis());
        // Hands the fix to the shadow location manager; calling locateAt again replaces the
        // previous one.
        shadowOf(manager).simulateLocation(at);
    }

    /** The device's geocoder: every place is in Dongcheng. */
    @Implements(Geocoder.class)
    public static class PlacedGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so the app performs reverse geocoding instead of
            // skipping it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address place = new Address(Locale.CHINA);
            place.setAdminArea("北京市");
            place.setLocality("北京市");
            place.setSubLocality("东城区");
            place.setAddressLine(0, "1 Main St");
            return Collections.singletonList(place);
        }
    }

    /**
     * The second entry (index 1) of the lessons array; Gson returns the live object, so
     * addProperty here changes what the backend serves and reads back.
     */
    private JsonObject lesson81() {
        return backend.server.data.getAsJsonArray("lessons").get(1).getAsJsonObject();
    }

    @Test
    public void courseDetailShowsTheCourseItsRecentLessonAndAllLessons() {
        CourseDetailActivity course = openCourse();
        View list = course.findViewById(R.id.main_list);
        assertEquals("Zhao Lei", text(course.getWindow().getDecorView(), R.id.name_view));
        assertEquals("待上课", text(course.getWindow().getDecorView(), R.id.lesson_item_state_text));
        assertEquals("上课", text(course.getWindow().getDecorView(), R.id.lesson_item_action_button));
        List<String> states = new ArrayList<>();
        // views collects every view with that id under the list into the given ArrayList, which
        // covers all lesson rows, not just the recent one.
        for (View v : views(list, R.id.lesson_item_state_text, new ArrayList<>())) {
            states.add(((TextView) v).getText().toString());
        }
        // The collected states are the failure message, so a miss shows which states were shown.
        assertTrue(states.toString(), states.contains("已完成"));
        // the student's change request waits on the teacher: it has the handle button
        assertEquals(View.VISIBLE, course.findViewById(R.id.todo_events_layout).findViewById(R.id.action_button).getVisibility());
        // Marks the first adjustment with promoter 2 and reopens the course so the new value is
        // loaded; the request then shows the waiting-for-student state checked below.
        backend.server.data.getAsJsonArray("lesson_adjustments").get(0).getAsJsonObject().addProperty("promoter", "2");
        course = openCourse();
        assertEquals("待学生同意", text(course.findViewById(R.id.todo_events_layout), R.id.apply_state));
    }

    @Test
    public void lessonDetailOpensFromTheRecentLessonCallsTheStudentAndStartsClass() throws InterruptedException {
        CourseDetailActivity course = openCourse();
        click(course.findViewById(R.id.recent_lesson_container));
        LessonDetailActivity detail = follow(course, LessonDetailActivity.class);
        assertEquals("Zhao Lei", text(detail.getWindow().getDecorView(), R.id.name_view));
        // the call icon: the lesson has no phone of the student, so the student's profile gives it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The first child of the toolbar button container is the call icon.
        click(((ViewGroup) detail.findViewById(R.id.base_tool_bar_buttons_container)).getChildAt(0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The number comes from the student's profile in the fixture, shown in the confirmation
        // dialog before dialling.
        assertEquals("电话: 13900000092", text(dialog, R.id.dialog_description));
        click(dialog.findViewById(R.id.dialog_positive));
        // Confirming starts a dial intent whose data is the tel: URI of the same number.
        assertEquals("tel:13900000092", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals("上课", text(detail.getWindow().getDecorView(), R.id.rect_btn_view));
        Thread.sleep(700); // the screen ignores a second tap within 600 ms
        click(detail.findViewById(R.id.rect_btn_view));
        assertEquals(ConfirmStartClassActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCallIconOfAWithdrawnLessonDoesNothing() {
        // With status 8 the call icon shows no confirmation dialog; getLatestDialog is null
        // because Robolectric resets shown dialogs between tests.
        lesson81().addProperty("status", "8"); // the student withdrew
        CourseDetailActivity course = openCourse();
        click(course.findViewById(R.id.recent_lesson_container));
        LessonDetailActivity detail = follow(course, LessonDetailActivity.class);
        click(((ViewGroup) detail.findViewById(R.id.base_tool_bar_buttons_container)).getChildAt(0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startClassSignsInAtTheClassroom() throws InterruptedException {
        CourseDetailActivity course = openCourse();
        // far from the classroom: the server refuses and the lesson still waits
        locateAt(31.2, 121.5);
        // The action button of the recent lesson opens the sign-in screen.
        click(course.findViewById(R.id.lesson_item_action_button));
        ConfirmStartClassActivity start = follow(course, ConfirmStartClassActivity.class);
        click(start.findViewById(R.id.class_sign_btn));
        assertEquals("您还未到达上课地点，请到达后再签到", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                R.id.dialog_title));
        // Status 3 is the waiting state from the fixture; the refused sign-in leaves it unchanged.
        assertEquals("3", lesson81().get("status").getAsString());

        locateAt(39.9, 116.4);
        TextView place = (TextView) start.findViewById(R.id.sign_location_tv);
        ((Spanned) place.getText()).getSpans(0, place.length(), ClickableSpan.class)[0].onClick(place); // refresh
        // Runs queued main-looper work so the refreshed location is applied before the sign-in
        // tap.
        shadowOf(getMainLooper()).idle();
        Thread.sleep(700); // the screen ignores a second tap within 600 ms
        shadowOf(getMainLooper()).idle();
        click(start.findViewById(R.id.class_sign_btn));
        // Status 4 is what the in-class state is set to in the finish test, so the second sign-in
        // was accepted.
        assertEquals("4", lesson81().get("status").getAsString());
        // The server stores the latitude the app sent, which is the one given to locateAt.
        assertEquals("39.9", lesson81().getAsJsonObject("sign").getAsJsonObject("address").get("latitude").getAsString());
    }

    @Test
    public void finishClassSendsTheLocationThenOpensFeedback() {
        // Puts the lesson in the in-class state and gives it a finish label, so the recent
        // lesson's action button finishes the class.
        lesson81().addProperty("status", "4");
        JsonObject finish = new JsonObject();
        finish.addProperty("finish", "下课");
        lesson81().add("action_text", finish);
        locateAt(39.9, 116.4);
        CourseDetailActivity course = openCourse();
        click(course.findViewById(R.id.lesson_item_action_button));
        // The finish button first asks for confirmation; the positive button sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // Blocks until the backend has handled the pending requests, so the status and address
        // below are final.
        TestBackend.waitForRequests();
        assertEquals("5", lesson81().get("status").getAsString());
        // The district is the sub-locality PlacedGeocoder returns, which shows the app
        // reverse-geocoded the fix before sending it.
        assertEquals("东城区", lesson81().getAsJsonObject("finish").getAsJsonObject("address").get("district").getAsString());
        assertEquals(LessonFeedbackActivity.class.getName(),
                shadowOf(course).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when none does, and the loop condition skips views that are not groups.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(Activity screen, String name) {
        // The parent of the matching text, taken as the tree row; throws NullPointerException when
        // no view shows the name.
        return (View) byText(screen.getWindow().getDecorView(), name).getParent();
    }

    /** Opens the chapters down to the tree row named name and ticks (or unticks) it. */
    private static void tick(Activity screen, String name) {
        // Expands the chapter and then the section only when the row is not shown yet, so a tree
        // already expanded by an earlier tick is left as it is.
        if (byText(screen.getWindow().getDecorView(), name) == null) {
            click(row(screen, "力学"));
            click(row(screen, "力"));
        }
        // Taps the row's selection icon, which toggles the tick.
        click(row(screen, name).findViewById(R.id.ic_curriculum_selection_edit));
    }

    private JsonObject coursePlan() {
        // The first course plan in the server data, read after a submit to see what was saved.
        return backend.server.data.getAsJsonArray("course_plans").get(0).getAsJsonObject();
    }

    private LessonDetailActivity openLesson() throws InterruptedException {
        CourseDetailActivity course = openCourse();
        click(course.findViewById(R.id.recent_lesson_container));
        // The same path as tapping the recent lesson on the course screen.
        LessonDetailActivity detail = follow(course, LessonDetailActivity.class);
        click(row(detail, "教案")); // the lesson plan tab
        Thread.sleep(700); // the screen ignores a second tap within 600 ms
        return detail;
    }

    @Test
    public void teachingPlanShowsAsATreeAndIsEditedFromThere() {
        CourseDetailActivity course = openCourse();
        // With a plan on the server, the teaching plan entry opens the outline view rather than
        // the editor.
        click(byText(course.getWindow().getDecorView(), "教学计划"));
        CourseOutlineActivity outline = follow(course, CourseOutlineActivity.class);
        assertNotNull(byText(outline.getWindow().getDecorView(), "重力"));
        assertNull(byText(outline.getWindow().getDecorView(), "弹力")); // not in the plan
        // The top-right text opens the editor for the existing plan.
        click(outline.findViewById(R.id.right_top_text));
        EditCourseOutlineActivity edit = follow(outline, EditCourseOutlineActivity.class);
        tick(edit, "重力"); // nothing left ticked: no submit
        assertFalse(edit.findViewById(R.id.submit_btn).isEnabled());
        tick(edit, "弹力");
        click(edit.findViewById(R.id.submit_btn));
        // After unticking k1's point and ticking k2's, only k2 is saved.
        assertEquals("k2", coursePlan().get("knowledge_ids").getAsString());
        // The outline screen left underneath now shows the newly ticked point, so it reloads after
        // the edit.
        assertNotNull(byText(outline.getWindow().getDecorView(), "弹力"));
    }

    @Test
    public void teachingPlanIsCreatedFromTheTickedPoints() {
        // Without any course plan the same entry opens the editor directly.
        backend.server.data.remove("course_plans");
        CourseDetailActivity course = openCourse();
        click(byText(course.getWindow().getDecorView(), "教学计划"));
        EditCourseOutlineActivity edit = follow(course, EditCourseOutlineActivity.class);
        assertFalse(edit.findViewById(R.id.submit_btn).isEnabled()); // nothing ticked yet
        tick(edit, "弹力");
        click(edit.findViewById(R.id.submit_btn));
        // The new plan gets the syllabus id s1 along with the ticked point.
        assertEquals("s1", coursePlan().get("syllabus_id").getAsString());
        assertEquals("k2", coursePlan().get("knowledge_ids").getAsString());
        // After creating, the editor opens the outline view.
        assertEquals(CourseOutlineActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlanMadeMeanwhileElsewhereIsNotOverwritten() {
        // remove returns the plans so they can be put back while the editor is open.
        JsonElement plans = backend.server.data.remove("course_plans");
        CourseDetailActivity course = openCourse();
        click(byText(course.getWindow().getDecorView(), "教学计划"));
        EditCourseOutlineActivity edit = follow(course, EditCourseOutlineActivity.class);
        tick(edit, "弹力");
        backend.server.data.add("course_plans", plans); // made on another device meanwhile
        click(edit.findViewById(R.id.submit_btn));
        // The server rejects a second plan for the course; the existing plan keeps k1 and the
        // editor stays open.
        assertEquals("该课程已有教学计划", ShadowToast.getTextOfLatestToast());
        assertEquals("k1", coursePlan().get("knowledge_ids").getAsString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void lessonPlanPhotosAreUploadedThenSaved() throws Exception {
        LessonDetailActivity detail = openLesson();
        click(detail.findViewById(R.id.add_lesson_plan_content_btn));
        // The first option of the chooser is the photo album.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv)); // album
        AddLessonPlanForLessonDetailActivity add = follow(detail, AddLessonPlanForLessonDetailActivity.class);
        // The album is opened for a result; the test answers it instead of a picker app.
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        File image = new File(add.getCacheDir(), "plan.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 40 by 40 PNG so the screen has an image file it can read for upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> selected = new ArrayList<>(Collections.singletonList(image.getPath()));
        // The picker result carries the chosen paths under the selected key.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selected", selected));
        click(add.findViewById(R.id.submit_btn)); // still uploading: the screen waits
        // another app's broadcast claiming the upload done is not heard
        PictureModel fake = new PictureModel();
        fake.setState(PictureModel.UploadState.SUCCESS);
        fake.setImageAlId("fake");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("ACTION_COMPRESS_BROADCAST_TEACHER")
                .putExtra("KEY_COMPRESS_FLAG_TEACHER", 1)
                .putExtra("KEY_COMPRESS_RESULT_TEACHER", new ArrayList<>(Collections.singletonList(fake))));
        TestBackend.waitForRequests();
        // After the forged broadcast nothing was saved to the plan yet.
        assertEquals("[]", lesson81().getAsJsonObject("plan").get("content_pids").toString());
        // Lets the held uploads complete; the screen then submits and the plan holds the upload's
        // id.
        TestBackend.runUploads();
        TestBackend.waitForRequests();
        assertEquals("[\"upload1\"]", lesson81().getAsJsonObject("plan").get("content_pids").toString());
        // The add screen closes once the plan is saved.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aBlackboardPhotoIsDeletedOnlyOnceConfirmed() throws InterruptedException {
        // A plan with two blackboard photos, w1 and w2.
        lesson81().add("plan", JsonParser.parseString("{\"writing_pids\": [\"w1\", \"w2\"]}"));
        LessonDetailActivity detail = openLesson();
        // the loaded plan shows its three parts
        for (int area : new int[]{R.id.black_board_writing_area, R.id.important_point_area, R.id.lesson_plan_area}) {
            assertEquals(View.VISIBLE, detail.findViewById(area).getVisibility());
        }
        // The first child of the writing container is the w1 photo, which opens the preview.
        click(((ViewGroup) detail.findViewById(R.id.black_board_writing_container)).getChildAt(0));
        PreviewForLessonDetailActivity preview = follow(detail, PreviewForLessonDetailActivity.class);
        click(preview.findViewById(R.id.photo_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative)); // not deleted
        click(preview.findViewById(R.id.photo_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        // Only the confirmed deletion reaches the server, removing w1 and keeping w2.
        assertEquals("[\"w2\"]", lesson81().getAsJsonObject("plan").get("writing_pids").toString());
    }

    @Test
    public void keyPointsAreChosenFromTheCoursePlan() throws InterruptedException {
        LessonDetailActivity detail = openLesson();
        click(detail.findViewById(R.id.add_important_point_content_btn));
        EditLessonOutlineActivity edit = follow(detail, EditLessonOutlineActivity.class);
        // The submit button stays disabled until a point is ticked.
        assertFalse(edit.findViewById(R.id.submit_btn).isEnabled()); // nothing chosen yet
        tick(edit, "重力");
        click(edit.findViewById(R.id.submit_btn));
        // The ticked point is saved to the lesson plan as an array of ids.
        assertEquals("[\"k1\"]", lesson81().getAsJsonObject("plan").get("knowledge_ids").toString());
    }
}
