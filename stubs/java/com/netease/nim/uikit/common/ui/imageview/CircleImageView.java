/* Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit, not served by any registry): CircleImageView
 * (drawn as a plain ImageView). */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
