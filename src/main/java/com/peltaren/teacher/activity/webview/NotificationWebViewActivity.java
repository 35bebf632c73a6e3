/*
 * Acts as an invisible relay for notification taps: it reads the web_url and web_title extras,
 * starts WebViewActivity with them, and finishes at once.
 */
package com.peltaren.teacher.activity.webview;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 点击通知跳转到带标题的webview网页
 */

public class NotificationWebViewActivity extends Activity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openWebUrl();
        // Finishes in onCreate whether or not a page was opened, so an empty web_url simply
        // closes.
        finish();
    }

    private void openWebUrl() {
        String webUrl = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(webUrl)) {
            WebViewActivity.startWebView(this, webUrl, getWebTitle());
        }
    }

    private String getWebTitle() {
        String title = getIntent().getStringExtra("web_title");
        // A missing or empty title falls back to "示例课堂".
        if (TextUtils.isEmpty(title)) {
            return "示例课堂";
        } else {
            return title;
        }
    }
}
