/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): BitmapUtils, the image
 * loader; it shows a URL's image in an ImageView through Glide, with the configured loading and
 * failure images. */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BitmapUtils {
    private final Context context;
    private boolean diskCacheEnabled = true;
    private int loadingImage;
    private int loadFailedImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        Glide.with(context).load(uri).placeholder(loadingImage).error(loadFailedImage)
                .diskCacheStrategy(diskCacheEnabled ? DiskCacheStrategy.RESULT : DiskCacheStrategy.NONE)
                .into(container);
    }
}
