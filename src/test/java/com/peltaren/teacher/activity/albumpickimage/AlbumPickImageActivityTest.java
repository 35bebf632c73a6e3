/*
 * Robolectric test that puts three generated PNGs in two folders, Camera and Screenshots, behind a
 * test media provider. It then drives the album picker that the lesson's teaching-image screen
 * opens. openAlbum builds both activities, waits for the grid and sets the path fields the tests
 * compare against. Each test ticks photos in the grid, the big-picture screen or the preview. It
 * hands every screen's result to the screen that opened it with receiveResult.
 */
package com.peltaren.teacher.activity.albumpickimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.BaseAddImageActivity;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForLessonDetailActivity;
import com.peltaren.teacher.model.elegantphotos.GalleryEntity;
import com.peltaren.teacher.testing.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Photos ticked in the device album, by folder, reach the screen that opened the album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickImageActivityTest {
    private Activity opener;
    private ShadowActivity.IntentForResult pick;
    private String camera1, shot, camera3;

    /** Opens the album as the lesson's teaching-image screen does; the lesson already holds 18 of its 20 images. */
    private AlbumPickImageActivity openAlbum() throws Exception {
        File root = Files.createTempDirectory("sdcard").toFile();
        camera1 = photo(root, "Camera/1.png");
        shot = photo(root, "Screenshots/2.png");
        camera3 = photo(root, "Camera/3.png");
        // Cleared first so photos from an earlier test do not stay in the static list.
        Album.IMAGES.clear();
        Album.IMAGES.addAll(Arrays.asList(camera1, shot, camera3));
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // 18 images already held against the limit of 20 leaves room for exactly 2 more.
        Intent start = new Intent().putExtra(BaseAddImageActivity.TYPE_OF_PICKING_IMAGE_ORIGIN, BaseAddImageActivity.TYPE_FROM_ALBUM)
                .putExtra(BaseAddImageActivity.TYPE_OF_IMAGE_SIZE, 18).putExtra(BaseAddImageActivity.TYPE_OF_COURSE_LESSON_ID, "L1");
        opener = Robolectric.buildActivity(AddTeachImageForLessonDetailActivity.class, start).setup().get();
        // The lesson screen starts the picker for a result during setup, and the picker is built
        // from that same intent.
        pick = shadowOf(opener).getNextStartedActivityForResult();
        AlbumPickImageActivity picker = Robolectric.buildActivity(AlbumPickImageActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycle_view);
        // The grid fills asynchronously, so the main looper is idled until all 3 photos show or 10
        // s pass. The assert that follows fails the test on a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (grid.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        return picker;
    }

    @Test
    public void ticksCameraPhotosRefusesOnePastTheLimitAndHandsPathsBack() throws Exception {
        AlbumPickImageActivity picker = openAlbum();
        RecyclerView grid = picker.findViewById(R.id.recycle_view);
        ListView folders = picker.findViewById(R.id.pop_window_lv);
        assertEquals(3, folders.getAdapter().getCount());

        // Opens the folder list before an entry is chosen from it.
        picker.findViewById(R.id.popwindow_down).performClick();
        folders.performItemClick(null, folder(folders, "Camera"), 0);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.album_name)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        tap(grid, 0);
        tap(grid, 1);
        // Switching folders keeps the two ticks made in Camera, so one more tap goes past the
        // limit of 2.
        folders.performItemClick(null, folder(folders, "Screenshots"), 0);
        tap(grid, 0);
        TextView refusal = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
        // The refusal dialog names the limit of 2, and the counter stays at 2.
        assertEquals("您最多只能选择2张照片", refusal.getText().toString());
        assertEquals("2", ((TextView) picker.findViewById(R.id.photo_num_view)).getText().toString());

        // On a device the result is parceled when the picker finishes, before it clears its selection.
        ArrayList<String> selected = new ArrayList<>(AlbumPickImageActivity.SelectedPhotos.getSelectedPaths());
        picker.findViewById(R.id.done_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Expected order is camera3 before camera1, and the upload list below keeps that order.
        assertEquals(Arrays.asList(camera3, camera1), selected);
        // The paths go back under the "selected" key, and the opener answers by starting a service
        // with one PictureModel per path.
        shadowOf(opener).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected", selected));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(opener.isFinishing());
        ArrayList<PictureModel> uploads = shadowOf(opener).getNextStartedService().getParcelableArrayListExtra("COMPRESS_PARAM_TEACHER");
        assertEquals(camera3, uploads.get(0).getImagePath());
        assertEquals(camera1, uploads.get(1).getImagePath());
    }

    @Test
    public void ticksOneInTheBigPictureAndDropsAnotherInThePreview() throws Exception {
        AlbumPickImageActivity picker = openAlbum();
        RecyclerView grid = picker.findViewById(R.id.recycle_view);
        // Laid out so that findViewByPosition can return the cell's view.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        // Clicking the photo itself, rather than check_box_area as tap does, opens the big-picture
        // screen for a result.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.photo).performClick();
        Intent bigPicture = shadowOf(picker).getNextStartedActivityForResult().intent;
        AlbumPickImageDetailActivity detail = Robolectric.buildActivity(AlbumPickImageDetailActivity.class, bigPicture).setup().get();
        detail.findViewById(R.id.photo_check_btn).performClick();
        detail.findViewById(R.id.back_icon).performClick();
        // The detail's result is set when its back button finishes it, and is handed to the picker
        // here; the counter then counts the tick made there.
        shadowOf(picker).receiveResult(bigPicture, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", ((TextView) picker.findViewById(R.id.photo_num_view)).getText().toString());
        // A second tick, so the preview starts with two selected photos.
        tap(grid, 0);

        picker.findViewById(R.id.preview_btn).performClick();
        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        AlbumPickImagePreviewActivity preview = Robolectric.buildActivity(AlbumPickImagePreviewActivity.class, previewIntent).setup().get();
        // Unticks the photo the preview shows, which leaves one of the two.
        preview.findViewById(R.id.photo_check_btn).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.photo_num_view)).getText().toString());
        preview.findViewById(R.id.done_btn).performClick();
        // Copied before the picker handles the preview's result, because handling it finishes the
        // picker.
        ArrayList<String> selected = new ArrayList<>(AlbumPickImageActivity.SelectedPhotos.getSelectedPaths());
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList(camera3), selected);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    private static String photo(File root, String name) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int folder(ListView folders, String name) {
        // There is no upper bound on i, so the loop ends only when a folder name matches.
        for (int i = 0; ; i++) {
            if (name.equals(((GalleryEntity) folders.getAdapter().getItem(i)).folderName)) {
                return i;
            }
        }
    }

    private static void tap(RecyclerView grid, int position) {
        // Measured and laid out on every call so a view exists for the position after a folder
        // change or a tick. The idle runs the UI work that was posted.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.check_box_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
