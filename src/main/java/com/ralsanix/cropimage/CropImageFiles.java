/*
 * Builds, without creating it, a JPEG File in a "cacheImage" folder under the public Pictures
 * directory, named IMG_ plus a yyyyMMdd_HHmmss timestamp; both methods have identical bodies. The
 * folder is created on demand, and null is returned when that fails.
 */
package com.ralsanix.cropimage;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropImageFiles {
   
    public static File createCacheImageFile() {
        File file = null;
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "cacheImage");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("cacheImage", "failed to create directory");
                return null;
            }
        }
        // One-second resolution: two calls within the same second return the same path, and a
        // later write replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        file = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");
        return file;
    }

    public static File createTempCacheImageFile() {
        File file = null;
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "cacheImage");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("cacheImage", "failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        file = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg");
        return file;
    }
}
