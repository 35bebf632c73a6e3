/*
 * WebView that applies its own settings in every constructor: JavaScript and DOM storage on,
 * caching off, zoom and scrollbars off, and long presses consumed. It also declines the initial
 * down event of each touch, which changes how its gestures are delivered.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WrapWebView extends WebView {

    public WrapWebView(Context context) {
        super(context);
        configWebView(this);
    }

    public WrapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configWebView(this);
    }

    public WrapWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configWebView(this);
    }

    private void configWebView(WebView wv) {
        // In the layout editor preview the settings calls are skipped.
        if (isInEditMode()) return;
        WebSettings webSettings = wv.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSaveFormData(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        wv.refreshDrawableState();
        // Returning true marks the long press as handled, so the WebView's default long-press
        // handling, such as text selection, does not run.
        wv.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means this view declines the gesture, so Android passes
        // the gesture back to the parent and normally sends this view no further events of that
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
