/*
 * Adapter for TextWatcher: the before and during callbacks are empty and afterTextChanged just
 * forwards the editable, so subclasses implement one method only.
 */
package com.peltaren.teacher.activity.login.watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose users only react after a change: onAfterTextChanged gets the new text.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onAfterTextChanged(Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onAfterTextChanged(s);
    }
}
