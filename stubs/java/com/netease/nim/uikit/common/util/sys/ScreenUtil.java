/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): ScreenUtil. */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
