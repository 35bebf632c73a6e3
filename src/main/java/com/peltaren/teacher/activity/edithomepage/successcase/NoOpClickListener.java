/*
 * Cancel action for the long-press delete dialog; clicking it leaves the adapter's items and pin
 * unchanged.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import com.zennotor.common.widget.ConfirmDialog;

final class NoOpClickListener implements ConfirmDialog.OnFirstButtonClickListener {

    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    private static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onFirstClick() {
    }
}
