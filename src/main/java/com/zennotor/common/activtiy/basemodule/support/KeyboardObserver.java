/*
 * Detects the soft keyboard by watching global layout passes of the activity's content view and
 * comparing the full root height with the visible window frame. startListening registers the
 * listener and caches the content view, and stopListening removes it. The listening flag makes
 * repeated calls to either method harmless. The listener reports to the KeyboardListener passed at
 * construction.
 */
package com.zennotor.common.activtiy.basemodule.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardObserver {
    private Activity activity;
    private KeyboardListener callback;
    private View contentView;
    private boolean listening = false;
    private boolean keyboardVisible = false;
    //监听布局的改变来确定键盘是否出现
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int naviBarHeight = 0;
            // The navigation bar and status bar heights are looked up by resource name on every
            // pass; when a name is not found, the id is 0 and that height counts as 0.
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                naviBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            int statusBarHeight = 0;
            resourceId = activity.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }

            //获取屏幕的可见区域的高度
            Rect rect = new Rect();
            activity.getWindow().getDecorView().
                    getWindowVisibleDisplayFrame(rect);

            // Whatever remains after subtracting both bars and the visible frame is taken as the
            // height covered by the keyboard. For example, root 1920, nav 126, status 72 and
            // visible 1722 give 0 (hidden); visible 900 gives 822 (shown).
            int realVisiableRectHeight = contentView.getRootView().getHeight() -
                    naviBarHeight - statusBarHeight - rect.height();

            // onKeyboardHidden fires only on a change from shown to hidden. onKeyboardShown fires
            // on every layout pass with a positive height, so it can repeat for the same keyboard.
            if (realVisiableRectHeight <= 0) {
                if (keyboardVisible) {
                    callback.onKeyboardHidden();
                }
                keyboardVisible = false;
            } else {
                keyboardVisible = true;
                callback.onKeyboardShown(realVisiableRectHeight);
            }
        }
    };

    public KeyboardObserver(Activity activity, KeyboardListener callback) {
        this.callback = callback;
        this.activity = activity;

    }

    public void startListening() {
        if (!listening) {
            contentView = activity.getWindow().
                    getDecorView().findViewById(android.R.id.content);
            contentView.getViewTreeObserver().
                    addOnGlobalLayoutListener(layoutListener);
            listening = true;
        }
    }

    public void stopListening() {
        if (listening) {
            contentView = activity.getWindow().
                    getDecorView().findViewById(android.R.id.content);
            contentView.getViewTreeObserver().
                    removeOnGlobalLayoutListener(layoutListener);
            listening = false;
        }
    }

    public interface KeyboardListener {
        /**
         * Called with keyboard showing with real visiable size of activity content
         *
         * @param realVisiableRectHeight real visiable size of activity content
         */
        void onKeyboardShown(int realVisiableRectHeight);

        /**
         * Called with keyboard hidden
         */
        void onKeyboardHidden();
    }
}
