/*
 * Listens for editor actions on a TextView. When the soft keyboard's Done key is pressed, it hides
 * the keyboard and then calls the supplied OnDoneBtnClickListener.
 */
package com.zennotor.common.widget.keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 *    Desc   : 系统软键盘按键监听
 */

public class DoneOnEditorActionListener implements TextView.OnEditorActionListener {

    private OnDoneBtnClickListener onDoneBtnClickListener;

    public DoneOnEditorActionListener(OnDoneBtnClickListener onDoneBtnClickListener) {
        this.onDoneBtnClickListener = onDoneBtnClickListener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_DONE is consumed; returning false for any other action leaves that
        // action to the TextView's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The callback runs after the keyboard is hidden, and the listener passed to the
            // constructor must be non-null.
            onDoneBtnClickListener.onClick();
            handled = true;
        }
        return handled;
    }

    public interface OnDoneBtnClickListener {
        void onClick();
    }
}
