/*
 * Wraps an EditText in a Runnable so that calling LoginBaseActivity.showSoftInput on it can be
 * posted and run later.
 */
package com.peltaren.teacher.activity.login;

import android.widget.EditText;

final class KeyboardShowRunnable implements Runnable {
    private final EditText editText;

    private KeyboardShowRunnable(EditText editText) {
        this.editText = editText;
    }

    public static Runnable create(EditText editText) {
        return new KeyboardShowRunnable(editText);
    }

    @Override
    public void run() {
        LoginBaseActivity.showSoftInput(editText);
    }
}
