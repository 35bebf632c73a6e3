/*
 * Produces a file Uri for a new timestamped JPEG path in an hqyx_post_pic folder under the public
 * Pictures directory, or null when that folder cannot be created.
 */
package com.zennotor.common.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureFileUtils {
    public static Uri getPictureUri() {
        File pictureFile = createPictureFile();
        return pictureFile == null ? null : Uri.fromFile(pictureFile);
    }

    /**
     * create a new file for a picture
     */
    private static File createPictureFile() {
        // Only the folder is created here; the file does not exist yet, and two calls in the same
        // second return the same path.
        File picturesDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "hqyx_post_pic");
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            return null;
        }
        File imageFile = null;
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        imageFile = new File(picturesDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return imageFile;
    }
}
