/*
 * Opens a web page with a share button in the title bar and shares what the page describes.
 * Tapping the button runs the page's HQ_WEB_getShareDetail script. The page can answer by calling
 * HQ_NATIVE_returnShareDetail through the JavaScript bridge from getJsCallBack, passing a title
 * and content. These, with originUrl, build an InviteParameter for the share dialog.
 */
package com.peltaren.teacher.activity.main.homefragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zennotor.common.activtiy.BaseWebActivity;
import com.zennotor.common.model.invite.InviteParameter;
import com.zennotor.common.utils.logger.TransformLogger;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.webview.TeacherWebActivity;
import com.peltaren.teacher.utils.ShareDialogUtils;
import com.umeng.socialize.UMShareAPI;

public class BannerDetailWebViewActivity extends TeacherWebActivity {
    final class ShareJsInterface extends JsBridge {
        @JavascriptInterface
        public void HQ_NATIVE_returnShareDetail(final String title, final String content) {
            // JavascriptInterface methods run on a WebView background thread, not the main thread,
            // so the dialog must be posted to the UI thread.
            BannerDetailWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TransformLogger.log(title+":"+content);

                    ShareDialogUtils.shareTo(6, BannerDetailWebViewActivity.this,
                            new InviteParameter(originUrl, title, content));
                }
            });
        }
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, BannerDetailWebViewActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("TITLE_RIGHT_BUTTON_IMAGE_RES", R.drawable.ic_banner_detail_share);
        context.startActivity(intent);
    }

    @Override
    protected BaseWebActivity.JsCallBack getJsCallBack() {
        return new ShareJsInterface();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result forwarded so it can complete its own share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onTitleRightBtnClick(View v) {
        callShareJScript();
    }

    protected final void callShareJScript(){
        // A javascript: URL runs the function inside the page already loaded, without navigating
        // away.
        this.webView.loadUrl("javascript:HQ_WEB_getShareDetail()");
    }
}
