/*
 * A WebView subclass that routes all three constructors through initView; that method has an empty
 * body, so the view behaves as a plain WebView.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class HQWebView extends WebView {
    public HQWebView(Context context) {
        super(context);
        initView(context);
    }

    public HQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HQWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){

    }
}
