/* The device's media store in tests: Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY) after
 * filling IMAGES lists those image files; a scanned camera file keeps its file Uri. */
package com.peltaren.teacher.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query rebuilds its rows from the static IMAGES list. Nothing in this class clears that
 * list, so its entries last until a test changes them.
 */
public class Album extends ContentProvider {
    /** The paths of the images the test made, in _ID order. */
    public static final List<String> IMAGES = new ArrayList<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The method and extras are ignored: arg is taken as a file path and handed back as a file
        // Uri under Intent.EXTRA_STREAM.
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The Uri, projection, selection and order are all ignored, so every query returns all
        // images with the DATA and _ID columns.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        for (int i = 0; i < IMAGES.size(); i++) {
            // IDs start at 1, so the third path in IMAGES gets _ID 3.
            cursor.addRow(new Object[]{IMAGES.get(i), i + 1});
        }
        return cursor;
    }

    /**
     * onCreate returns true so the provider counts as loaded; insert, update and delete change
     * nothing and return null or 0.
     */
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
