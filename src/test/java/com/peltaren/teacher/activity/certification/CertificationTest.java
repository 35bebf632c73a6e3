/*
 * Robolectric tests for the open-course checklist and certification screens, run against a mock
 * server loaded from a JSON fixture. Each test logs in, walks the screens the way a user does, and
 * then reads the server's data back to see what was sent. The helpers supply the recurring steps:
 * hub reaches the certification hub, pickPhoto returns a gallery photo, and record and account
 * read the stored JSON. waitFor and waitForRecord bridge the photo compression and upload that run
 * off the main thread. holdFirstAnswer rewires one server route so that answers arrive out of
 * order.
 */
package com.peltaren.teacher.activity.certification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.certification.item.EducationActivity;
import com.peltaren.teacher.activity.certification.item.IdentifyActivity;
import com.peltaren.teacher.activity.certification.item.TeacherLicenseActivity;
import com.peltaren.teacher.activity.certification.othercertification.OtherCertificationActivity;
import com.peltaren.teacher.activity.certification.othercertification.OtherCertificationDetailActivity;
import com.peltaren.teacher.activity.elegantphotos.PhotosPickActivity;
import com.peltaren.teacher.activity.iwantopencourse.AddCourseActivity;
import com.peltaren.teacher.activity.pickers.EducationPickerActivity;
import com.peltaren.teacher.activity.opencourseprocess.OpenCourseProcessActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.server.MockServer;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static com.peltaren.teacher.testing.TestBackend.click;
import static com.peltaren.teacher.testing.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The open-course checklist, the certification hub and the certification screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private static final String PHONE = "13800000001";
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // justClearData drops settings left by earlier tests before the login.
        backend = TestBackend.start("certification/certification.json");
        SettingsManager.getInstance().justClearData();
        backend.loginAs(PHONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(Activity activity, int parent, int id) {
        return ((TextView) activity.findViewById(parent).findViewById(id)).getText().toString();
    }

    /**
     * Reaches the hub as a user would: the checklist's second step starts it, and the intent it
     * started is then opened.
     */
    private CertificationActivity hub() {
        OpenCourseProcessActivity process = open(OpenCourseProcessActivity.class, new Intent());
        click(process, R.id.second_container);
        return open(CertificationActivity.class, shadowOf(process).getNextStartedActivity());
    }

    /**
     * Returns null when the account has no certification of that type; waitForRecord checks for
     * null before reading fields.
     */
    private JsonObject record(String type) {
        for (Object e : account().getAsJsonObject("home").getAsJsonArray("certifications")) {
            if (type.equals(((JsonObject) e).get("type").getAsString())) {
                return (JsonObject) e;
            }
        }
        return null;
    }

    /**
     * Always the first account in the server's data, which the tests read as the logged-in one.
     */
    private JsonObject account() {
        return backend.server.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /**
     * Picks through the first option of the chooser dialog, then returns a temp file of three
     * bytes as the gallery's result Uri.
     */
    private static void pickPhoto(Activity activity) throws Exception {
        click(activity, R.id.select_image_fl);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Waits (10 s at most) for the photo's compression on its own thread, then the requests. */
    private static void waitFor(BooleanSupplier done) {
        // Each turn lets pending server requests finish and then parks for 5 ms (5,000,000 ns). A
        // timeout returns silently, and the final waitForRequests lets requests started by the
        // last turn end.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            TestBackend.waitForRequests();
            LockSupport.parkNanos(5000000);
        }
        TestBackend.waitForRequests();
    }

    /** Waits for the photo's compression and upload and then the type's new record, waiting for review. */
    private JsonObject waitForRecord(String type) {
        // All three conditions must hold: the record exists, its status is "0", and its image_id
        // comes from an upload rather than the fixture.
        waitFor(() -> record(type) != null && "0".equals(record(type).get("status").getAsString())
                && record(type).get("image_id").getAsString().startsWith("upload"));
        // Turns a silent timeout in waitFor into a test failure.
        assertTrue(record(type).get("image_id").getAsString().startsWith("upload"));
        return record(type);
    }

    @Test
    public void checklistShowsEachStepsStatus() {
        OpenCourseProcessActivity process = open(OpenCourseProcessActivity.class, new Intent());
        // five of seven profile fields: past sixty percent
        assertEquals(process.getString(R.string.profile_done_sixty_percent), text(process, R.id.first_title, R.id.status_text));
        // the real name was refused
        assertEquals(process.getString(R.string.qualification_cert_fail), text(process, R.id.second_title, R.id.status_text));

        CertificationActivity hub = hub();
        // Each certification type shows its own status on the hub, taken from its record.
        assertEquals(hub.getString(R.string.certification_failed), text(hub, R.id.certification_identify, R.id.certification_identify_status));
        assertEquals(hub.getString(R.string.certification_not_submitted), text(hub, R.id.certification_education, R.id.certification_education_status));
        assertEquals(hub.getString(R.string.certification_reviewing), text(hub, R.id.certification_license, R.id.certification_license_status));
    }

    @Test
    public void ratedTeacherGoesOnFromTheStarStepToCourseSetup() {
        // A second account logs in over the one from setUp.
        backend.loginAs("13800000002");
        OpenCourseProcessActivity process = open(OpenCourseProcessActivity.class, new Intent());
        assertEquals(process.getString(R.string.star_level_cert_success), text(process, R.id.third_title, R.id.status_text));
        // The level text shows the account's 3 stars.
        assertEquals("3星级", ((TextView) process.findViewById(R.id.level_text)).getText().toString());
        click(process, R.id.fourth_container);
        // Once the star step has passed, the fourth step opens course setup.
        assertEquals(AddCourseActivity.class.getName(), shadowOf(process).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameIsSentWithTheChosenPhoto() throws Exception {
        IdentifyActivity identify = identify();
        pickPhoto(identify);
        EditText number = (EditText) identify.findViewById(R.id.certificate_identify_id_number_et);
        number.setText("11010519491231002X");
        // With the name empty, the save is refused with a toast and no record is waited for.
        click(identify, R.id.certificate_identify_save);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) identify.findViewById(R.id.certificate_identify_name_et)).setText("李明");
        click(identify, R.id.certificate_identify_save);
        // Type "1" is the record this screen creates.
        waitForRecord("1");
        // The profile now holds the number and name that were just sent.
        assertEquals("11010519491231002X", account().getAsJsonObject("profile").get("id_number").getAsString());
        assertEquals("李明", account().getAsJsonObject("profile").get("name").getAsString());
        assertTrue(identify.isFinishing());
        // opened again, the screen shows the name just sent
        EditText name = (EditText) identify().findViewById(R.id.certificate_identify_name_et);
        assertEquals("李明", name.getText().toString());
    }

    @Test
    public void refusedIdNumberKeepsTheScreenOpenWithTheServersMessage() throws Exception {
        IdentifyActivity identify = identify();
        pickPhoto(identify);
        ((EditText) identify.findViewById(R.id.certificate_identify_name_et)).setText("李明");
        ((EditText) identify.findViewById(R.id.certificate_identify_id_number_et)).setText("12345");
        // The 5-character number is refused in the server's answer, so the test waits for that
        // toast instead of a record.
        click(identify, R.id.certificate_identify_save);
        waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        // The record keeps status "1", so nothing replaced it.
        assertEquals("1", record("1").get("status").getAsString());
        // The screen stays open so the entry can be corrected.
        assertTrue(!identify.isFinishing());
    }

    private IdentifyActivity identify() {
        CertificationActivity hub = hub();
        click(hub, R.id.certification_identify);
        return open(IdentifyActivity.class, shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void educationIsSentWithDegreeSchoolMajorAndPhoto() throws Exception {
        CertificationActivity hub = hub();
        click(hub, R.id.certification_education);
        EducationActivity education = open(EducationActivity.class, shadowOf(hub).getNextStartedActivity());
        // The degree picker is opened for a result and answers with the degree as an extra.
        click(education, R.id.certificate_education_degree_tv);
        Intent picker = shadowOf(education).getNextStartedActivityForResult().intent;
        assertEquals(EducationPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The server stores the picked degree as "3", which is checked below.
        shadowOf(education).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("education", "本科"));
        ((EditText) education.findViewById(R.id.certificate_school_et)).setText("浙江大学");
        pickPhoto(education);
        click(education, R.id.certificate_identify_save);
        // With the major empty, the save is refused with a toast before any request.
        assertEquals("请输入专业", ShadowToast.getTextOfLatestToast());

        ((EditText) education.findViewById(R.id.certificate_major_et)).setText("数学");
        click(education, R.id.certificate_identify_save);
        waitForRecord("2");
        JsonObject profile = account().getAsJsonObject("profile");
        assertEquals("3", profile.get("education").getAsString());
        assertEquals("浙江大学", profile.get("school").getAsString());
        assertEquals("数学", profile.get("major").getAsString());
        assertTrue(education.isFinishing());
    }

    @Test
    public void refusedLicenceIsSentAgainWithANewPhoto() throws Exception {
        // The record is turned into a refused one with a reason before the hub loads it.
        record("3").addProperty("status", "1");
        record("3").addProperty("reason", "证件不清晰");
        CertificationActivity hub = hub();
        click(hub, R.id.certification_license);
        TeacherLicenseActivity licence = open(TeacherLicenseActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("证件不清晰", text(licence, R.id.certificate_identify_failed_fl, R.id.certificate_identify_failed_reason_tv));
        // the refused photo again: nothing to send
        click(licence, R.id.certificate_identify_save);
        assertEquals("尚未进行内容编辑", ShadowToast.getTextOfLatestToast());

        pickPhoto(licence);
        click(licence, R.id.certificate_identify_save);
        waitForRecord("3");
        assertTrue(licence.isFinishing());
    }

    @Test
    public void otherProofsPickedTogetherAreAllAddedBesideTheKeptOne() throws Exception {
        // Delays only the first proof creation, so the two uploads are answered in reverse order.
        holdFirstAnswer("teacher/certification/v1.2.0/createOtherProve");
        CertificationActivity hub = hub();
        // The hub counts the 1 proof already kept.
        assertEquals(hub.getString(R.string.certification_other_count, 1), text(hub, R.id.certification_other, R.id.certification_other_status));
        click(hub, R.id.certification_other);
        // the screen is turned once: the kept proof must not come back twice
        OtherCertificationActivity other = Robolectric.buildActivity(OtherCertificationActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().recreate().get();
        // PhotoStore is static, so it outlives the recreated activity; a size of 1 shows the kept
        // proof was loaded only once.
        assertEquals(1, OtherCertificationActivity.PhotoStore.size());
        click(other, R.id.add_photo_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv).performClick();
        Intent picker = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(PhotosPickActivity.class.getName(), picker.getComponent().getClassName());
        // Two separate temp files whose contents differ in their last byte.
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = File.createTempFile("proof", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, (byte) i});
            picked.add(photo.getPath());
        }
        shadowOf(other).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", picked));
        // Waits until the activity reports that no upload is running.
        waitFor(() -> !OtherCertificationActivity.hasUploading());
        // each upload sent the whole list: the shorter, first one must not land last
        JsonArray proofs = account().getAsJsonObject("home").getAsJsonArray("other_prove");
        // 3 entries: the kept p1 first, then the two new proofs, and the last one comes from an
        // upload.
        assertEquals(3, proofs.size());
        assertEquals("p1", proofs.get(0).getAsJsonObject().get("image_id").getAsString());
        assertTrue(proofs.get(2).getAsJsonObject().get("image_id").getAsString().startsWith("upload"));
        assertEquals(3, OtherCertificationActivity.PhotoStore.getPhotos().get(2).getImageStatus());

        // the kept proof is viewed, then deleted
        RecyclerView list = (RecyclerView) other.findViewById(R.id.photo_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Row 0 holds the kept proof, and clicking it opens its detail for a result.
        list.getChildAt(0).findViewById(R.id.container_view).performClick();
        Intent view = shadowOf(other).getNextStartedActivityForResult().intent;
        OtherCertificationDetailActivity detail = open(OtherCertificationDetailActivity.class, view);
        click(detail, R.id.photo_delete_btn);
        // Confirms the deletion in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestBackend.waitForRequests();
        proofs = account().getAsJsonObject("home").getAsJsonArray("other_prove");
        assertEquals(2, proofs.size());
        // With p1 gone, the first remaining entry is an uploaded one.
        assertTrue(proofs.get(0).getAsJsonObject().get("image_id").getAsString().startsWith("upload"));
        assertEquals(2, OtherCertificationActivity.PhotoStore.size());
    }

    /** The server holds its first answer on route back for 1.5 s, free to answer requests that come meanwhile. */
    @SuppressWarnings("unchecked")
    private void holdFirstAnswer(String route) throws ReflectiveOperationException {
        // routes is private, so it is read by reflection; the cast is unchecked.
        Field field = MockServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, MockServer.Handler> routes = (Map<String, MockServer.Handler>) field.get(backend.server);
        MockServer.Handler handler = routes.get(route);
        // getAndSet lets only one request wait, even if two arrive together.
        AtomicBoolean first = new AtomicBoolean(true);
        // Replacing the entry in the live map makes the server call the wrapper from then on.
        routes.put(route, request -> {
            if (first.getAndSet(false)) {
                try {
                    backend.server.wait(1500); // the server's lock, held while handling, is let go
                } catch (InterruptedException e) {
                    // An interrupt fails the test instead of being swallowed.
                    throw new AssertionError(e);
                }
            }
            return handler.handle(request);
        });
    }
}
