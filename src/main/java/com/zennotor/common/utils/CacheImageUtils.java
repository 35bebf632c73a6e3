/*
 * Builds timestamped JPEG paths under a cacheImage folder in the public Pictures directory, and
 * deletes file trees.
 */
package com.zennotor.common.utils;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheImageUtils {
    /**
     * Creates the folder if needed and returns null when that fails. The image file itself is not
     * created, and calls within the same second get the same name.
     */
    public static File createImageFile() {
        File picturesDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "cacheImage");
        if (!picturesDir.exists() && !picturesDir.mkdirs()) {
            Log.d("cacheImage", "failed to create directory");
            return null;
        }
        File imageFile = null;
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageFile = new File(picturesDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return imageFile;
    }

    /**
     * Deletes children depth-first before their directory; a path that is neither a file nor a
     * directory is left alone.
     */
    public static void deleteRecursively(File file) {
        if(file.isFile()){
            file.delete();
        }else if(file.isDirectory()){
            File[] listFiles = file.listFiles();
            if(listFiles==null||listFiles.length==0){
                file.delete();
            }else {
                for(int i=0;i<listFiles.length;i++){
                    deleteRecursively(listFiles[i]);
                }
                file.delete();
            }
        }
    }   
}
