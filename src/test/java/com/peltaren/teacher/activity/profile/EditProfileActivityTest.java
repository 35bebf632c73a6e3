/*
 * Robolectric tests of the basic profile screen and its teaching-age, region and avatar pickers.
 * Each test starts the backend from homepage/teacher.json, and openFromHub logs in as one of two
 * accounts and follows the homepage editor's base info entry. A child screen is handled by taking
 * the intent started for a result, opening it, and passing its result back with receiveResult.
 * After a save, waitForRequests lets the requests finish before profile() reads the stored fields
 * from the server data.
 */
package com.peltaren.teacher.activity.profile;

import static com.peltaren.teacher.testing.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.activity.location.alreadyopencity.AlreadyOpenCityActivity;
import com.peltaren.teacher.activity.location.alreadyopencity.DistrictActivity;
import com.peltaren.teacher.testing.TestBackend;
import com.ralsanix.cropimage.CropImageActivity;
import com.zennotor.common.activtiy.selectpicture.SelectPictureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The basic profile with its region and avatar pickers, opened from the homepage editor. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {
    private static final String CERTIFIED = "13800000007";
    private static final String NEW_TEACHER = "13800000008";
    private TestBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start("homepage/teacher.json");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void savesTheNameAfterRefusingAnEmptyOne() {
        EditProfileActivity screen = openFromHub(NEW_TEACHER);
        EditText name = screen.findViewById(R.id.profile_name_et);
        // The name field is filled from NEW_TEACHER's stored profile.
        assertEquals("李雷", name.getText().toString());
        name.setText("");
        screen.findViewById(R.id.save_profile_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Pending requests are drained before the second save, so only that save's effect is
        // checked.
        TestBackend.waitForRequests();

        name.setText("李磊");
        screen.findViewById(R.id.save_profile_btn).performClick();
        TestBackend.waitForRequests();
        assertTrue(screen.isFinishing());
        assertEquals("李磊", profile(NEW_TEACHER).get("name").getAsString());
    }

    @Test
    public void aCertifiedIdLocksTheNameButTheTeachingAgeStillSaves() {
        EditProfileActivity screen = openFromHub(CERTIFIED);
        // The certified account's name field cannot take focus, and after saving the server still
        // holds the stored name.
        assertFalse(screen.findViewById(R.id.profile_name_et).isFocusable());
        screen.findViewById(R.id.profile_teach_age_tv).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The teaching-age picker is never opened. Its result is fed back directly as the string
        // "8", which the server stores in teach_years.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("teachAge", "8"));
        screen.findViewById(R.id.save_profile_btn).performClick();
        TestBackend.waitForRequests();
        assertEquals("8", profile(CERTIFIED).get("teach_years").getAsString());
        assertEquals("王芳", profile(CERTIFIED).get("name").getAsString());
    }

    @Test
    public void picksAnOpenedCityThenADistrict() {
        EditProfileActivity screen = openFromHub(NEW_TEACHER);
        screen.findViewById(R.id.profile_region_tv).performClick();
        Intent cityIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AlreadyOpenCityActivity cities = open(AlreadyOpenCityActivity.class, cityIntent);
        ListView cityList = cities.findViewById(R.id.country_lvcountry);
        assertEquals(2, cityList.getCount());
        // Item 1 is the city whose name travels on to the district screen as the "city" extra.
        shadowOf(cityList).performItemClick(1);

        Intent districtIntent = shadowOf(cities).getNextStartedActivityForResult().intent;
        assertEquals("杭州", districtIntent.getStringExtra("city"));
        DistrictActivity districts = open(DistrictActivity.class, districtIntent);
        shadowOf((ListView) districts.findViewById(R.id.district_lv)).performItemClick(1);
        // Results go back inner first: district to city list, then city list to profile. Each
        // parent reads what its child returned.
        shadowOf(cities).receiveResult(districtIntent, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
        shadowOf(screen).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The region text joins the city and the district with one space.
        assertEquals("杭州 上城区", ((TextView) screen.findViewById(R.id.profile_region_tv)).getText().toString());
    }

    @Test
    public void aCityThatIsNotOpenedShowsTheErrorView() {
        // This screen is opened without openFromHub, so the login is done here.
        backend.login(NEW_TEACHER);
        // A city missing from the opened list makes the district screen show its error view.
        DistrictActivity districts = open(DistrictActivity.class, new Intent().putExtra("city", "上海"));
        assertEquals(View.VISIBLE, districts.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void picksAnAvatarFromTheAlbumCropsItAndUploadsItOnSave() throws Exception {
        EditProfileActivity screen = openFromHub(NEW_TEACHER);
        screen.findViewById(R.id.favicon_profile_rciv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectPictureActivity select = open(SelectPictureActivity.class, pick);
        select.findViewById(R.id.select_picture_album).performClick();
        Intent album = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // A real 40x40 PNG is written so the album result points at an existing file. That file's
        // path must reach the crop screen unchanged.
        File photo = File.createTempFile("album", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(select).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(photo.getPath(), cropIntent.getStringExtra("path"));
        CropImageActivity crop = open(CropImageActivity.class, cropIntent);
        // The crop view is given the bitmap directly, so okBtn has an image to cut and must write
        // a non-empty file.
        crop.cropLayout.getZoomImageView().setImageBitmap(bitmap);
        crop.findViewById(R.id.okBtn).performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        assertTrue(new File(cropped.getStringExtra("crop_image_path")).length() > 0);
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, cropped);

        screen.findViewById(R.id.save_profile_btn).performClick();
        TestBackend.waitForRequests();
        // On save the cropped file is uploaded, and the profile stores a URL under the backend's
        // /files/ path.
        assertTrue(profile(NEW_TEACHER).get("image_url").getAsString().startsWith(backend.server.baseUrl + "/files/"));
    }

    /**
     * Logs in, opens the homepage editor and follows its base info click to the profile screen.
     */
    private EditProfileActivity openFromHub(String phone) {
        backend.login(phone);
        EditHomePageActivity hub = open(EditHomePageActivity.class, new Intent());
        hub.findViewById(R.id.base_info_container).performClick();
        return open(EditProfileActivity.class, shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Searches the accounts in the server data for the given phone. It throws AssertionError
     * naming the phone when none matches.
     */
    private JsonObject profile(String phone) {
        for (JsonElement account : backend.server.data.getAsJsonArray("accounts")) {
            if (phone.equals(account.getAsJsonObject().get("phone").getAsString())) {
                return account.getAsJsonObject().getAsJsonObject("profile");
            }
        }
        throw new AssertionError(phone);
    }
}
