/*
 * Offers static entry points that start this web screen with a URL and title packed into intent
 * extras. Each one builds a fresh Intent with the keys TITLE and WEB_URL, and some also add
 * WEB_JSON_PARAMS or TITLE_BACKGROUND_COLOR_RES. The page behaviour and the JavaScript bridge come
 * from TeacherWebActivity. The fixed help pages are built from ApiConfig's base URL plus a path.
 */
package com.peltaren.teacher.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peltaren.teacher.R;
import com.peltaren.teacher.api.ApiConfig;

/**
 * H5加载页面
 */

public class WebViewActivity extends TeacherWebActivity {
    public static void startWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // These key names differ from the lowercase web_url and web_title extras that
        // NotificationWebViewActivity reads before calling this method.
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    public static void startWebViewWithJson(Context context, String url, String title, String webJsonParams) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", url);
        // Passed as a raw string; the receiving activity decides how to use it.
        intent.putExtra("WEB_JSON_PARAMS", webJsonParams);
        context.startActivity(intent);
    }

    public static void startFaq(Context context) {
        // The text after #! is a route inside the same help index page, so the FAQ and both reward
        // pages differ only by that fragment.
        String url = ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/withdrawals";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "常见问题");
        intent.putExtra("WEB_URL", url);
        // Stored as a colour resource id, not a resolved colour value.
        intent.putExtra("TITLE_BACKGROUND_COLOR_RES", R.color.colorPrimaryOrange);
        context.startActivity(intent);
    }

    public static void startRenewReward(Context context) {
        String url = ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/platform/rule/renew-reward";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "续费奖励");
        intent.putExtra("WEB_URL", url);
        intent.putExtra("TITLE_BACKGROUND_COLOR_RES", R.color.colorPrimaryOrange);
        context.startActivity(intent);
    }

    public static void startClassReward(Context context) {
        String url = ApiConfig.getBaseUrl() + "/help/teacher/index.html#!/platform/rule/class-reward";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "课时奖励");
        intent.putExtra("WEB_URL", url);
        intent.putExtra("TITLE_BACKGROUND_COLOR_RES", R.color.colorPrimaryOrange);
        context.startActivity(intent);
    }

    public static void startUserAgreement(Context context) {
        // Unlike the help pages, the agreement adds a query string and keeps the default title bar
        // colour.
        String url = ApiConfig.getBaseUrl() + "/help/agreement/teacher/index.html?only=only";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", "用户协议");
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    /**
     * The result returns to the caller's onActivityResult with requestCode. The title is fixed to
     * "示例课堂", the same default the notification relay uses.
     */
    public static void startForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("TITLE", "示例课堂");
        intent.putExtra("WEB_URL", url);
        activity.startActivityForResult(intent, requestCode);
    }

}
