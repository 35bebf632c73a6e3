package com.peltaren.teacher.activity.edithomepage.successcase;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Confirm action for the long-press dialog; same as ConfirmDeleteListener except that
 * pinnedPosition is kept, shifting down by one when it lies after the removed row and cleared
 * when the removed row is the pinned one.
 */
final class ConfirmDeleteKeepPinListener implements ConfirmDialog.OnSecondButtonClickListener {

    private final SuccessSampleAdapter adapter;
    private final int position;

    private ConfirmDeleteKeepPinListener(SuccessSampleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(SuccessSampleAdapter adapter, int position) {
        return new ConfirmDeleteKeepPinListener(adapter, position);
    }

    @Override
    public void onSecondClick() {
        String id = adapter.items.get(position).sample.getId();
        boolean isEmpty;
        // Checked before removal: a size of 1 means this delete leaves the list empty.
        isEmpty = (adapter.items.size() == 1);
        adapter.items.remove(position);
        if (adapter.pinnedPosition == position) {
            adapter.pinnedPosition = -1;
        } else if (adapter.pinnedPosition > position) {
            adapter.pinnedPosition--;
        }
        // A full refresh rebinds every row so that captured positions match the shifted list.
        adapter.notifyDataSetChanged();
        adapter.deleteListener.onSampleDeleted(id, isEmpty);
    }
}
