/*
 * Supplies one shared first-button handler for the confirm dialog; its click does nothing, so the
 * editor stays open.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import com.zennotor.common.widget.ConfirmDialog;

final class DiscardDialogListener implements ConfirmDialog.OnFirstButtonClickListener {

    /**
     * The listener holds no state, so one eagerly built instance serves every dialog.
     */
    private static final DiscardDialogListener instance = new DiscardDialogListener();

    private DiscardDialogListener() {
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return instance;
    }

    /**
     * 什么也不干
     */
    @Override
    public void onFirstClick() {

    }
}
