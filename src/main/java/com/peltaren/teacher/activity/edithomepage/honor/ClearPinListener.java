/*
 * First-button action of showDeleteDialog. It closes the swiped-open row: it clears that row's
 * pinned flag, rebinds the row and resets the adapter's selectedPosition to -1.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import com.zennotor.common.widget.ConfirmDialog;

final class ClearPinListener implements ConfirmDialog.OnFirstButtonClickListener {
    private final HonorAdapter adapter;

    private ClearPinListener(HonorAdapter adapter) {
        this.adapter = adapter;
    }

    public static ConfirmDialog.OnFirstButtonClickListener create(HonorAdapter adapter) {
        return new ClearPinListener(adapter);
    }

    @Override
    public void onFirstClick() {
        adapter.items.get(adapter.selectedPosition).pinned = false;
        // The row must be rebound before the index is cleared, because notifyItemChanged needs the
        // old selectedPosition.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = -1;
    }
}
