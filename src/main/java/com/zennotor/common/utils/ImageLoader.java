/*
 * Wraps Glide so image views are filled from a URL with a placeholder and center crop, or a custom
 * Target, and adds a helper that appends resize parameters to a URL. Every load method does
 * nothing when context is null. Each binds its request to the application context, so the request
 * is not tied to an Activity's lifecycle.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;

public class ImageLoader {
    /**
     * Uses the default favicon as the placeholder, with a cross-fade.
     */
    public static void load(Context context, String url, ImageView imageView) {
        int defaultFavicon = R.drawable.ic_default_favicon;
        loadWithPlaceholder(context, url, imageView, defaultFavicon);
    }

    public static void loadWithPlaceholder(final Context context, String url, ImageView imageView,
                                             int placeHolderResId) {
        if (context != null) {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .crossFade()
                    .placeholder(placeHolderResId)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Same as load but without the cross-fade.
     */
    public static void loadWithDefaultPlaceholder(final Context context, String url, ImageView imageView) {
        if (context != null) {
            int defaultFavicon = R.drawable.ic_default_favicon;
            int placeHolder = defaultFavicon;
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .placeholder(placeHolder)
                    .centerCrop()
                    .into(imageView);
        }
    }

    /**
     * Same as loadWithDefaultPlaceholder, with centerCrop set before the placeholder.
     */
    public static void loadPlaceholderAfterCrop(final Context context, String url, ImageView
            imageView) {
        if (context != null) {
            int defaultFavicon = R.drawable.ic_default_favicon;
            int placeHolder = defaultFavicon;
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(placeHolder)
                    .into(imageView);
        }
    }

    /**
     * No placeholder or crop; the Target receives the result.
     */
    public static void loadWithTarget(final Context context, String url, Target target) {
        if (context != null) {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .into(target);
        }
    }

    /**
     * The caller picks the placeholder resource.
     */
    public static void loadCenterCropped(final Context context, String url, int placeholder,
                                         ImageView imageView) {
        if (context != null) {
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(placeholder)
                    .into(imageView);
        }
    }

    /**
     * Both dimensions go through DisplayUtils.dpToPx, height first. The suffix starts with '?', so
     * originalUrl must carry no query of its own.
     */
    public static String buildOssResizeUrl(Context context, String originalUrl, int widthDp,
                                           int heightDp) {
        String ossSpec = "?x-oss-process=image/resize,m_lfit" +
                ",h_" + DisplayUtils.dpToPx(context, heightDp) +
                ",w_" + DisplayUtils.dpToPx(context, widthDp);
        return originalUrl + ossSpec;
    }
}
