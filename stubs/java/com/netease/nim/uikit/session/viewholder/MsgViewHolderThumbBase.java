/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): MsgViewHolderThumbBase,
 * here only the longest edge of a thumbnail. */
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
