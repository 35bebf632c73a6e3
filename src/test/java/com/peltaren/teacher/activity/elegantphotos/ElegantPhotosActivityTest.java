/*
 * Runs the gallery flow end to end: hub, then gallery, then album picker backed by the Album
 * content provider, then upload, then deletion from the detail screen. Before each test, three
 * fresh PNG files are written and listed in Album.IMAGES. Checks read both the app's static stores
 * (PhotoStore, SelectedPhotoStore, hasPendingUploads) and the backend's "show_pids" array. This
 * file's click and waitFor idle the main looper so that posted work runs; open comes from
 * TestBackend.
 */
package com.peltaren.teacher.activity.elegantphotos;

import static com.peltaren.teacher.testing.TestBackend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.testing.Album;
import com.peltaren.teacher.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** The homepage photo gallery, filled through the album picker, and a delete. */
@RunWith(RobolectricTestRunner.class)
public class ElegantPhotosActivityTest {
    private static final String PHONE = "13800000007";
    private TestBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start("homepage/teacher.json");
        backend.login(PHONE);
        // Album.IMAGES is static, so it is cleared first; otherwise paths from earlier tests would
        // add rows and break the picker's count of 3.
        Album.IMAGES.clear();
        for (int i = 0; i < 3; i++) {
            File photo = File.createTempFile("album", ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 60 by 40 ARGB bitmap encoded as PNG at quality 100 gives the picker and the
                // upload real image files.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Album.IMAGES.add(photo.getPath());
        }
        // The provider is registered after the image list is filled.
        Robolectric.setupContentProvider(Album.class, "media");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void picksTwoAlbumPhotosUploadsThemThenDeletesOne() {
        EditHomePageActivity hub = open(EditHomePageActivity.class, new Intent());
        click(hub, R.id.add_gallery);
        ElegantPhotosActivity gallery = open(ElegantPhotosActivity.class, shadowOf(hub).getNextStartedActivity());
        click(gallery, R.id.empty_add_photo);
        // The dialog's first option starts the picker for result; its intent is then used to build
        // PhotosPickActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.first_option_tv).performClick();
        Intent pickIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;

        PhotosPickActivity picker = open(PhotosPickActivity.class, pickIntent);
        RecyclerView photos = picker.findViewById(R.id.recycle_view);
        // The picker's rows arrive after setup, so the test polls until all three paths are
        // listed.
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        tap(photos, 0, R.id.check_box_area);
        tap(photos, 1, R.id.check_box_area);
        // On a device the result is parceled when the picker finishes, before it clears its selection.
        ArrayList<String> selected = new ArrayList<>(PhotosPickActivity.SelectedPhotoStore.getSelectedPaths());
        click(picker, R.id.done_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(2, selected.size());

        // Hands the two paths back to the gallery under "selected" with RESULT_OK, as the picker's
        // result would carry them.
        shadowOf(gallery).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", selected));
        // Waits until both photos are in PhotoStore and no upload is still pending.
        waitFor(() -> ElegantPhotosActivity.PhotoStore.size() == 2 && !ElegantPhotosActivity.hasPendingUploads());
        // Each upload saves the ids known at its end; the two saves may reach the server in either order.
        assertTrue(shownIds().size() > 0);

        // Index 0 opens the detail of the first photo in PhotoStore.
        Intent detailIntent = new Intent(gallery, ElegantDetailActivity.class).putExtra("index", 0);
        ElegantDetailActivity detail = open(ElegantDetailActivity.class, detailIntent);
        detail.findViewById(R.id.photo_delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        TestBackend.waitForRequests();
        assertEquals(1, ElegantPhotosActivity.PhotoStore.size());
        // After the delete, the remaining photo's server id must be the single id left in
        // show_pids.
        assertEquals(ElegantPhotosActivity.PhotoStore.getPhotos().get(0).getSucessNetImageId(), shownIds().get(0).getAsString());
        assertEquals(1, shownIds().size());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray shownIds() {
        return backend.server.data.getAsJsonObject("homepages").getAsJsonObject(PHONE).getAsJsonArray("show_pids");
    }

    private static void tap(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Lays out with fixed bounds first so that findViewByPosition has a view for the row; it
        // returns null for a row that isn't laid out.
        View row = list.getLayoutManager().findViewByPosition(position);
        row.findViewById(id).performClick();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done after 10 s");
            }
            // Unlike a looper-free poll, each round idles the main looper, so results posted there
            // by the picker and the uploads get applied.
            shadowOf(Looper.getMainLooper()).idle();
            TestBackend.waitForRequests();
            LockSupport.parkNanos(5000000);
        }
    }
}
