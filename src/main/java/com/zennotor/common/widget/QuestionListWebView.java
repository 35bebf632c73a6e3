/*
 * Hosts a question-list web page and lets its JavaScript call back into native code through a
 * JsCallback registered under the name "JsCallback". The constructors apply a fixed set of WebView
 * settings, including JavaScript and DOM storage, and turn off the view's own long-press handling.
 * Page scripts call the HQ_NATIVE_* methods, which log each call and forward it to protected hooks
 * that a subclass of JsCallback implements. setJsCallBack must be called for those calls to reach
 * native code.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ServerDataUtils;
import com.saltedfishcaptain.flog.LogManager;

public class QuestionListWebView extends WebView {
    public static final String NATIVE_METHOD_NAMESPACE = "JsCallback";

    public abstract static class JsCallback {
        @JavascriptInterface
        public void HQ_NATIVE_getQuestions(String page, String pageType, String selectedIds) {
            LogManager.log("getQuestions:%s,%s,%s", page, pageType, selectedIds);
            // All three arguments arrive as strings from the page; page and pageType are converted
            // through ServerDataUtils.parseIntOrZero, and selectedIds is passed through unchanged.
            provideQuestions(ServerDataUtils.parseIntOrZero(page), ServerDataUtils.parseIntOrZero(pageType), selectedIds);
        }

        protected abstract void provideQuestions(int page, int pageType, String selectedIds);

        @JavascriptInterface
        public void HQ_NATIVE_select(String ids) {
            LogManager.log("select:%s", ids);
            selectOne(ids);
        }

        protected void selectOne(String id) {
        }

        @JavascriptInterface
        public void HQ_NATIVE_delete(String ids) {
            LogManager.log("delete:%s", ids);
            deleteOne(ids);
        }

        protected void deleteOne(String id) {
        }

        @JavascriptInterface
        public void HQ_NATIVE_jump(String id) {
            LogManager.log("jump:%s", id);
            // jumpDetail runs only when AppUtils.isQuickTap() returns false, so some taps from the
            // page are dropped without a response.
            if (!AppUtils.isQuickTap()) {
                jumpDetail(id);
            }
        }

        protected abstract void jumpDetail(String id);

    }

    public QuestionListWebView(Context context) {
        super(context);
        configWebView(this);
    }

    public QuestionListWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configWebView(this);
    }

    public QuestionListWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configWebView(this);
    }

    private void configWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSaveFormData(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webview.refreshDrawableState();
        // Returning true consumes every long press, so the WebView's default long-press behaviour
        // never runs.
        webview.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient());
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * addJavascriptInterface exposes the object to scripts only from the next page load onward, so
     * this should run before the page is loaded.
     */
    public void setJsCallBack(JsCallback jsCallback) {
        addJavascriptInterface(jsCallback, NATIVE_METHOD_NAMESPACE);
    }

}
