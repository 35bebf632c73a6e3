/*
 * Drives the homepage editor hub and its section editors under Robolectric against a TestBackend
 * seeded from a homepage fixture. Before each test the teacher logs in and the hub is opened
 * through open, which gives the first field focus and waits for the load requests. Tests tap, fill
 * fields or answer dialogs, wait for the backend, then check this teacher's homepage entry in the
 * server data. RecyclerView rows are laid out by hand with layout and dragged open with swipeOpen,
 * since nothing lays the lists out in the test.
 */
package com.peltaren.teacher.activity.edithomepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addedithonors.EditHonorActivity;
import com.peltaren.teacher.activity.addeditoneword.EditOneWordActivity;
import com.peltaren.teacher.activity.addeditsuccessfulcases.SuccessCaseActivity;
import com.peltaren.teacher.activity.addeditteachingexperience.TeachingExperienceActivity;
import com.peltaren.teacher.activity.addeditteachingfeatures.TeachingFeatureActivity;
import com.peltaren.teacher.testing.Album;
import com.peltaren.teacher.activity.photos.ViewPhotosActivity;
import com.peltaren.teacher.testing.TestBackend;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.widget.HQEditTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The homepage editor hub and the section editors it opens. */
@RunWith(RobolectricTestRunner.class)
public class EditHomePageActivityTest {
    /**
     * The account logged in; its number is also the key of the teacher's homepage in the server
     * data.
     */
    private static final String PHONE = "13800000007";
    private TestBackend backend;
    /**
     * The hub opened in setUp; tests that need changed data open a second one.
     */
    private EditHomePageActivity hub;

    @Before
    public void openHub() throws Exception {
        backend = TestBackend.start("homepage/teacher.json");
        backend.login(PHONE);
        // An empty intent opens the logged-in teacher's own page.
        hub = open(EditHomePageActivity.class, new Intent());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheSectionsAndDeletesACaseInPlace() {
        assertEquals("王芳", text(hub, R.id.name_text));
        assertEquals("讲练结合", text(hub, R.id.teach_feature_content));
        RecyclerView cases = hub.findViewById(R.id.success_sample_list);
        assertEquals(1, cases.getAdapter().getItemCount());
        // layout returns the first row, the only case; a long press on its main item asks to
        // delete it.
        layout(cases).findViewById(R.id.main_item).performLongClick();
        confirm();
        TestBackend.waitForRequests();
        assertEquals(0, home().getAsJsonArray("cases").size());
        // With no cases left, the add button for cases is shown again.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.add_success_sample).getVisibility());
    }

    @Test
    public void swipesAnHonorOpenAfterAnEarlierOneIsDeletedByLongPress() {
        JsonArray honors = home().getAsJsonArray("honors");
        // Copies the first honor twice with ids 2 and 3, giving three honors.
        for (String id : new String[]{"2", "3"}) {
            JsonObject honor = honors.get(0).getAsJsonObject().deepCopy();
            honor.addProperty("honor_id", id);
            honors.add(honor);
        }
        // Opens a new hub so it loads the three honors added above.
        RecyclerView list = open(EditHomePageActivity.class, new Intent()).findViewById(R.id.honor_list);
        // Swipes the third row open, then deletes the first row by long press.
        swipeOpen(list, 2);
        layout(list).findViewById(R.id.main_item).performLongClick();
        confirm();
        TestBackend.waitForRequests();
        assertEquals(2, home().getAsJsonArray("honors").size());
        // With the first row deleted, the old third row is now second; swiping the new first row
        // open must close it.
        swipeOpen(list, 0);
        // the row open before closes
        layout(list);
        // A scroll of zero means the second row was closed when the first was opened.
        assertEquals(0, list.getChildAt(1).getScrollX());
    }

    @Test
    public void swipesARowOpenAfterTheOpenRowIsDeletedByLongPress() {
        // Each pair is a list key in the homepage data and the id field its rows use.
        String[][] lists = {{"cases", "case_id"}, {"experiences", "exp_id"}, {"honors", "honor_id"}};
        for (String[] list : lists) {
            JsonArray rows = home().getAsJsonArray(list[0]);
            JsonObject row = rows.get(0).getAsJsonObject().deepCopy();
            // Adds a second row with id 2 to each list, so each list shows two rows.
            row.addProperty(list[1], "2");
            rows.add(row);
        }
        EditHomePageActivity again = open(EditHomePageActivity.class, new Intent());
        for (int id : new int[]{R.id.success_sample_list, R.id.teach_experience_list, R.id.honor_list}) {
            RecyclerView list = again.findViewById(id);
            // Opens the second row, deletes it by long press, then opens the first row, which must
            // work after the open row is gone.
            swipeOpen(list, 1);
            list.getChildAt(1).findViewById(R.id.main_item).performLongClick();
            confirm();
            TestBackend.waitForRequests();
            swipeOpen(list, 0);
            // Only the first row remains after the delete.
            assertEquals(1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void showsItsLoadingThenARefusalOrAnUnreachableServer() {
        // Built but not yet set up, so the setup can run inside holdReplies while the page is
        // still loading.
        ActivityController<EditHomePageActivity> again = Robolectric.buildActivity(EditHomePageActivity.class, new Intent());
        // while the teacher's page loads, the screen takes no touch
        backend.holdReplies(() -> assertTrue(untouchable(again.setup().get())));
        // After holdReplies returns and the page has loaded, touches are taken again.
        assertFalse(untouchable(again.get()));

        // Clearing the server's sessions makes the saved login invalid, so the hub's load is
        // refused.
        backend.server.sessions.clear();
        open(EditHomePageActivity.class, new Intent());
        assertEquals("please log in again", ShadowToast.getTextOfLatestToast());

        // Nothing listens on port 1 of the loopback address, so the load fails and the error view
        // shows.
        TestBackend.pointAppAt("http://127.0.0.1:1");
        EditHomePageActivity offline = open(EditHomePageActivity.class, new Intent());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.error_view).getVisibility());
    }

    private static boolean untouchable(Activity activity) {
        // True when the window's flags have FLAG_NOT_TOUCHABLE set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    @Test
    public void editsTheOneLineIntroduction() {
        hub.findViewById(R.id.one_word_content).performClick();
        EditOneWordActivity editor = open(EditOneWordActivity.class, shadowOf(hub).getNextStartedActivity());
        HQEditTextArea content = editor.findViewById(R.id.content_eta);
        assertEquals("十年初中数学教学", content.getText().toString());
        // An empty text is refused with a toast and nothing is sent.
        content.setText("");
        withText(editor, "保存").performClick();
        assertEquals("请输入一句话简介", ShadowToast.getTextOfLatestToast());
        // Lets 650 ms pass before the second save tap, which goes through performClick without the
        // looper idle the click helper adds.
        LockSupport.parkNanos(650000000L);
        content.setText("专注初中数学");
        withText(editor, "保存").performClick();
        TestBackend.waitForRequests();
        assertTrue(editor.isFinishing());
        // The introduction is saved on the account's profile, not in the homepage entry.
        assertEquals("专注初中数学", backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonObject("profile").get("introduction").getAsString());
    }

    @Test
    public void editsTheTeachingFeature() {
        hub.findViewById(R.id.teach_feature_content).performClick();
        TeachingFeatureActivity editor = open(TeachingFeatureActivity.class, shadowOf(hub).getNextStartedActivity());
        HQEditTextArea content = editor.findViewById(R.id.content_eta);
        // Whitespace only is refused the same way as empty text.
        content.setText("  ");
        click(editor, R.id.save);
        assertEquals("请输入教学特点", ShadowToast.getTextOfLatestToast());
        content.setText("先讲后练");
        click(editor, R.id.save);
        TestBackend.waitForRequests();
        assertEquals("先讲后练", home().get("teach_feature").getAsString());
    }

    @Test
    public void addsThenDeletesASuccessCase() {
        click(hub, R.id.add_success_sample);
        SuccessCaseActivity editor = open(SuccessCaseActivity.class, shadowOf(hub).getNextStartedActivity());
        ((HQEditTextArea) editor.findViewById(R.id.content_eta)).setText("三个月提高二十分");
        // Content without a title is refused with the title prompt.
        click(editor, R.id.save);
        assertEquals("请输入成功案例标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.title_et)).setText("中考冲刺");
        click(editor, R.id.save);
        TestBackend.waitForRequests();
        JsonArray cases = home().getAsJsonArray("cases");
        // The new case is appended after the fixture's one at index 1.
        assertEquals("中考冲刺", cases.get(1).getAsJsonObject().get("case_name").getAsString());

        // Opens the editor on an existing case through its extras, with id 2, the case just added.
        Intent edit = new Intent().putExtra("successCaseID", "2").putExtra("successCaseTitle", "中考冲刺")
                .putExtra("successCaseContent", "三个月提高二十分");
        SuccessCaseActivity existing = open(SuccessCaseActivity.class, edit);
        click(existing, R.id.delete);
        confirm();
        TestBackend.waitForRequests();
        assertEquals(1, home().getAsJsonArray("cases").size());
    }

    @Test
    public void addsATeachingExperienceUpToNow() {
        click(hub, R.id.add_teach_experience);
        TeachingExperienceActivity editor = open(TeachingExperienceActivity.class, shadowOf(hub).getNextStartedActivity());
        pickMonth(editor, R.id.change_begin_time_ll, "2012-09");
        // The year-month 9999-12 is shown as the up-to-now label and stored unchanged.
        pickMonth(editor, R.id.change_end_time_ll, "9999-12");
        assertEquals("至今", text(editor, R.id.end_time_tv));
        ((EditText) editor.findViewById(R.id.title_et)).setText("新东方");
        ((HQEditTextArea) editor.findViewById(R.id.content_eta)).setText("初中数学组长");
        click(editor, R.id.save);
        TestBackend.waitForRequests();
        JsonObject added = home().getAsJsonArray("experiences").get(1).getAsJsonObject();
        assertEquals("2012-09", added.get("start_at").getAsString());
        assertEquals("9999-12", added.get("end_at").getAsString());
    }

    @Test
    public void addsAnHonorWithACertificatePhotoTakenWithTheCameraThenRemovesTheImageAndTheHonor() throws Exception {
        // Registers the test's Album provider under the media authority, so the editor's media
        // calls reach it.
        Robolectric.setupContentProvider(Album.class, "media");
        click(hub, R.id.add_honor);
        EditHonorActivity editor = open(EditHonorActivity.class, shadowOf(hub).getNextStartedActivity());
        click(editor, R.id.certificate_iv);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the output file; the test writes there what a camera app would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // Three bytes make the file exist; the result then carries no data, as camera apps reply
        // when EXTRA_OUTPUT is set.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) editor.findViewById(R.id.title_et)).setText("市级骨干教师");
        click(editor, R.id.save);
        // The photo upload and the honor save take more than one round of requests, so the test
        // polls until the second honor appears.
        waitFor(() -> home().getAsJsonArray("honors").size() == 2);
        JsonObject honor = home().getAsJsonArray("honors").get(1).getAsJsonObject();
        assertEquals("市级骨干教师", honor.get("honor_name").getAsString());
        String url = honor.get("image_url").getAsString();
        // The image was uploaded to the backend, which serves it under its files path.
        assertTrue(url.startsWith(backend.server.baseUrl + "/files/"));

        // Builds the saved honor from the server's ids and url, passed as originData to open it
        // for editing.
        TeachHonor saved = new TeachHonor(honor.get("honor_id").getAsString(), "市级骨干教师", "", url,
                honor.get("image_id").getAsString());
        EditHonorActivity viewer = open(EditHonorActivity.class, new Intent().putExtra("originData", saved));
        click(viewer, R.id.certificate_iv);
        // Tapping the certificate of a saved honor opens the photo viewer for a result.
        Intent photos = shadowOf(viewer).getNextStartedActivityForResult().intent;
        ViewPhotosActivity view = open(ViewPhotosActivity.class, photos);
        click(view, R.id.option);
        confirm();
        // The viewer's delete result is handed back to the editor, which then has no image url.
        shadowOf(viewer).receiveResult(photos, Activity.RESULT_OK, shadowOf(view).getResultIntent());
        assertEquals("", viewer.getImageUrl());

        // deleting touches no field, so no view has the focus
        shadowOf(viewer).setCurrentFocus(null);
        click(viewer, R.id.delete);
        confirm();
        TestBackend.waitForRequests();
        assertEquals(1, home().getAsJsonArray("honors").size());
    }

    @Test
    public void showsTheCameraPhotoWhenTheHonorEditorWasRecreatedWhileTheCameraWasOpen() {
        Robolectric.setupContentProvider(Album.class, "media");
        click(hub, R.id.add_honor);
        ActivityController<EditHonorActivity> editor = Robolectric.buildActivity(EditHonorActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        click(editor.get(), R.id.certificate_iv);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        // the system drops the editor while the camera app is in front
        editor.recreate();
        shadowOf(editor.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), editor.get().getImageUrl());
    }

    /** Drags the row leftward as a finger does, which pins it open. */
    private static void swipeOpen(RecyclerView list, int row) {
        layout(list);
        View item = list.getChildAt(row);
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}};
        for (int[] move : moves) {
            item.dispatchTouchEvent(MotionEvent.obtain(0, 0, move[0], move[1], 10, 0));
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for at most 10 s; each round waits for pending requests, then parks 5 ms, and a
        // condition still false after the deadline fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done after 10 s");
            }
            TestBackend.waitForRequests();
            LockSupport.parkNanos(5000000);
        }
    }

    private void pickMonth(TeachingExperienceActivity editor, int row, String month) {
        click(editor, row);
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The picker's answer carries the month as a year-month string under EXTRA_YEAR_MONTH.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("EXTRA_YEAR_MONTH", month));
    }

    private JsonObject home() {
        // The homepages object is keyed by phone number; returns null for a key it lacks.
        return backend.server.data.getAsJsonObject("homepages").getAsJsonObject(PHONE);
    }

    /** A tap on a bound view; ButterKnife takes the next tap only once the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Taps the positive button of the latest dialog; a test with no dialog shown fails here
        // with a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
    }

    private static View layout(RecyclerView list) {
        // Measures with zero specs, which are unspecified, then lays the list out at 480 by 2000
        // so its rows are created and bound; returns the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Throws instead of returning null, so a missing label fails with the text it looked for.
     */
    static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    /**
     * Depth-first, returning the first TextView whose whole text equals the given text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // As on a device, the first input field of the screen takes the focus.
        activity.findViewById(android.R.id.content).requestFocus();
        // The shadow keeps its own current focus, so it is set to the view that took focus and
        // getCurrentFocus returns it.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        // Waits for the screen's load requests, so callers see loaded data.
        TestBackend.waitForRequests();
        return activity;
    }
}
