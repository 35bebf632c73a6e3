/*
 * Returns the absolute path of the app's files directory, preferring external storage.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage folder: its folder on external storage when that is mounted, else its internal
 * files folder.
 */
public class StorageUtil {

    public static String getStoragePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // A null external directory, which is possible even when storage is mounted, falls back to
        // internal storage.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
