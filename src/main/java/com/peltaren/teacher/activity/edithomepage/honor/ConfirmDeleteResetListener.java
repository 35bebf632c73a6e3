/*
 * Second-button action of showDeleteDialog. It removes the row at the captured position, drops any
 * open-row state, redraws the whole list and then reports the removed id to the adapter's
 * deleteListener.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import com.zennotor.common.widget.ConfirmDialog;

final class ConfirmDeleteResetListener implements ConfirmDialog.OnSecondButtonClickListener {
    private final HonorAdapter adapter;
    private final int position;

    private ConfirmDeleteResetListener(HonorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static ConfirmDialog.OnSecondButtonClickListener create(HonorAdapter adapter, int position) {
        return new ConfirmDeleteResetListener(adapter, position);
    }

    @Override
    public void onSecondClick() {
        // The id and the last-one flag must be read before removal, since afterwards the index may
        // point at another row or past the end. With a single item, isLastHonor is true and the
        // list ends empty.
        final String teachHonorId = adapter.items.get(position).honor.getId();
        final boolean isLastHonor = adapter.items.size() == 1;

        adapter.selectedPosition = -1;
        adapter.items.remove(position);
        // A full refresh rebinds every row, so listeners that captured old positions are replaced
        // with ones holding the shifted indexes.
        adapter.notifyDataSetChanged();

        adapter.deleteListener.onHonorDeleted(teachHonorId, isLastHonor);
    }
}
