package com.peltaren.teacher.activity.edithomepage.honor;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Long-press delete works like the swipe variant; a selectedPosition after the removed row shifts down by one, and
 * one on the removed row is cleared.
 */
final class ConfirmDeleteListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final HonorAdapter adapter;
    private final int position;

    private ConfirmDeleteListener(HonorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(HonorAdapter adapter, int position) {
        return new ConfirmDeleteListener(adapter, position);
    }

    @Override
    public void onSecondClick() {
        final String teachHonorId = adapter.items.get(position).honor.getId();
        // Computed before removal, so deleting from a list of one reports true.
        final boolean isLastHonor = adapter.items.size() == 1;

        adapter.items.remove(position);
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
        } else if (adapter.selectedPosition > position) {
            adapter.selectedPosition--;
        }
        adapter.notifyDataSetChanged();

        adapter.deleteListener.onHonorDeleted(teachHonorId, isLastHonor);
    }
}
