/*
 * Shared do-nothing first-button action for the long-press delete dialog. Cancelling therefore
 * leaves items and selectedPosition untouched, and one stateless instance serves every dialog.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import com.zennotor.common.widget.ConfirmDialog;

final class EmptyClickListener implements ConfirmDialog.OnFirstButtonClickListener {

    private static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() { }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFirstClick() { }
}
