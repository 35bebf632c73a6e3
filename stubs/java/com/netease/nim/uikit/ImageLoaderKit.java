/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): ImageLoaderKit
 * (no image is cached). */
package com.netease.nim.uikit;

import android.graphics.Bitmap;

public class ImageLoaderKit {
    public static Bitmap getNotificationBitmapFromCache(String url) {
        return null;
    }
}
