/*
 * Loads an HTML string into a WebView after wrapping it with SchoolDetailBaseStyle. It also keeps
 * a static Html.ImageGetter that opens each image URL as a stream, decodes it into a Drawable and
 * sets its bounds against the screen width. loadDrawable and scaleDrawable share the static scale
 * and activity fields: scale multiplies the intrinsic dimensions, and activity supplies the screen
 * width.
 */
package com.peltaren.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.webkit.WebView;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.widget.schooldetailwebview.SchoolDetailBaseStyle;

import java.io.InputStream;
import java.net.URL;

public class HtmlImageLoader {
    private static float scale;
    private static Activity activity;
    private static Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                // Any failure to open or decode the stream is caught here, so the getter returns
                // null for that image.
                drawable = loadDrawable(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
    };

    public static void loadHtml(WebView webView, String contentString, Activity activity) {
        webView.loadDataWithBaseURL(null, SchoolDetailBaseStyle.wrapBaseStyle(contentString), "text/html", "utf-8", null);
    }


    private static Drawable loadDrawable(String url) throws Exception {
        URL drawableUrl = new URL(url);
        InputStream is = drawableUrl.openStream();
        Drawable drawable = Drawable.createFromStream(is, "");
        if (drawable != null) {
            drawable = scaleDrawable(drawable);
        }
        return drawable;
    }

    private static Drawable scaleDrawable(Drawable drawable) {
        float targetWidth = drawable.getIntrinsicWidth();
        targetWidth *= scale;
        targetWidth *= scale;
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        float targetHeight = drawable.getIntrinsicHeight();
        targetHeight *= scale;
        targetHeight *= scale;

        //图片宽度超过屏幕宽度的80%时，缩放到屏幕宽度的80%
        if (targetWidth > screenWidth * 4 / 5) {
            float percent = targetWidth / screenWidth;
            drawable.setBounds(0, 0, screenWidth * 4 / 5, (int) (targetHeight / percent * 4 / 5));

        } else {
            drawable.setBounds(0, 0, (int) targetWidth, (int) targetHeight);
        }
        return drawable;
    }
}
