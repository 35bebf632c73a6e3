/* Stand-in for Umeng (com.umeng, not served by any registry; nothing is sent): UMImage. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resourceId) {
    }
}
