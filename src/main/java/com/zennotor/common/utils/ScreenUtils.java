/*
 * Static helpers for display measurements, dp to pixel conversion and turning photos upright;
 * readPictureDegree gives the EXIF angle that rotateBitmap then applies.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.ViewConfiguration;

import java.io.IOException;

/**
 * Screen sizes, unit conversion and photo orientation.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The system status bar height in pixels, 0 when the system does not tell.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static int dip2px(float dip, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dip at
        // density 2.625 gives 26.75, truncated to 26.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dip, Context context) {
        return dip2px(dip, context);
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) recorded in a JPEG's EXIF data.
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal, and mirrored orientations also give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as unrotated.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the edges, and a 90 or 270 degree turn swaps width and height; the
        // source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
