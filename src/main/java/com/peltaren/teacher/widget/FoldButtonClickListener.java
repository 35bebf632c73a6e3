/*
 * Adapts a FoldButton to View.OnClickListener: create wraps the button, and each click passes the
 * clicked view on to the button's onButtonClick.
 */
package com.peltaren.teacher.widget;

import android.view.View;

final class FoldButtonClickListener implements View.OnClickListener {

    private final FoldButton button;

    private FoldButtonClickListener (FoldButton button) {

        this.button = button;
    }

    public static View.OnClickListener create (FoldButton button) {

        return new FoldButtonClickListener(button);
    }

    @Override
    public void onClick (View v) {

        button.onButtonClick(v);
    }
}
