/*
 * One shared, stateless listener for the confirm dialog's first button. Each click forwards to the
 * static EditHomePageActivity.onConfirmDialogFirstClick, so it needs no activity reference.
 */
package com.peltaren.teacher.activity.edithomepage;

import com.zennotor.common.widget.ConfirmDialog;

final class ConfirmFirstClickHandler implements ConfirmDialog.OnFirstButtonClickListener {

    /**
     * Holds no state, so this single instance can serve every dialog.
     */
    private final static ConfirmFirstClickHandler INSTANCE = new ConfirmFirstClickHandler();

    private ConfirmFirstClickHandler() {
    }

    @Override
    public void onFirstClick() {
        EditHomePageActivity.onConfirmDialogFirstClick();
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return INSTANCE;
    }
}
