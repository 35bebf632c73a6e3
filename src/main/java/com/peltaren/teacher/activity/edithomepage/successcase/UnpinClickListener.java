/*
 * Cancel action for the delete-button dialog. It unflags the item at the adapter's pinnedPosition,
 * asks the list to redraw that row so it closes, and then marks that no row is pinned.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import com.zennotor.common.widget.ConfirmDialog;

final class UnpinClickListener implements ConfirmDialog.OnFirstButtonClickListener {

    private final SuccessSampleAdapter adapter;

    private UnpinClickListener(SuccessSampleAdapter adapter) {
        this.adapter = adapter;
    }

    public static ConfirmDialog.OnFirstButtonClickListener create(SuccessSampleAdapter adapter) {
        return new UnpinClickListener(adapter);
    }

    @Override
    public void onFirstClick() {
        // pinnedPosition is used directly as an index here, so it must name a row in items when
        // cancel is clicked.
        adapter.items.get(adapter.pinnedPosition).pinned = false;
        adapter.notifyItemChanged(adapter.pinnedPosition);
        // This reset comes last because the two lines above still need the old index.
        adapter.pinnedPosition = -1;
    }
}
