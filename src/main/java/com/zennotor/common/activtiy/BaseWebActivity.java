/*
 * Reads the URL, title, JSON parameters and optional toolbar extras from the launching intent. It
 * enables JavaScript and exposes the subclass's JsCallBack under
 * QuestionListWebView.NATIVE_METHOD_NAMESPACE, then loads the URL. The page gets the JSON string
 * by calling HQ_NATIVE_getJsonParams. Subclasses supply the callback object and may override
 * onTitleRightBtnClick.
 */
package com.zennotor.common.activtiy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.widget.QuestionListWebView;

/**
 * Shows the H5 page given as the extra WEB_URL, titled by TITLE. Optional extras: a toolbar colour
 * (TITLE_BACKGROUND_COLOR_RES), a right toolbar icon (TITLE_RIGHT_BUTTON_IMAGE_RES) and JSON
 * parameters (WEB_JSON_PARAMS) that the page reads through the JsCallBack.
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected WebView webView;
    protected String originUrl;
    /**
     * The raw WEB_JSON_PARAMS string, or null when the intent does not carry it.
     */
    private String jsonParams;

    /**
     * The object the page calls as window.JsCallback.
     */
    protected abstract JsCallBack getJsCallBack();

    public class JsCallBack {
        protected JsCallBack() {
        }

        /**
         * Only methods with this annotation can be called from the page's JavaScript.
         */
        @JavascriptInterface
        public String HQ_NATIVE_getJsonParams() {
            return jsonParams;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_web;
    }

    @Override
    protected CharSequence getTitleText() {
        // Null when the intent has no TITLE.
        return getIntent().getStringExtra("TITLE");
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        originUrl = intent.getStringExtra("WEB_URL");
        jsonParams = intent.getStringExtra("WEB_JSON_PARAMS");
        int colorRes = intent.getIntExtra("TITLE_BACKGROUND_COLOR_RES", 0);
        // A resource id of 0 means no colour was passed, and the header keeps its default.
        if (colorRes != 0) {
            configActivityHeaderColor(getResources().getColor(colorRes));
        }
        vHelper.setToolBarRightIcon(intent.getIntExtra("TITLE_RIGHT_BUTTON_IMAGE_RES", 0), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleRightBtnClick(v);
            }
        });
        webView = (WebView) findViewById(R.id.base_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps links the page opens inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Registered before loadUrl, because the object only shows up in the page on a load that
        // starts after it is added.
        webView.addJavascriptInterface(getJsCallBack(), QuestionListWebView.NATIVE_METHOD_NAMESPACE);
        webView.loadUrl(originUrl);
    }

    /**
     * Tap on the right toolbar icon; nothing by default.
     */
    protected void onTitleRightBtnClick(View v) {
    }
}
