/*
 * Long-press handler for a row. It opens the adapter's long-press delete dialog for the position
 * captured at bind time, whose cancel changes nothing and whose confirm keeps the pin.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import android.view.View;

final class DeleteLongClickListener implements View.OnLongClickListener {

    private final SuccessSampleAdapter adapter;
    private final int position;

    private DeleteLongClickListener(SuccessSampleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(SuccessSampleAdapter adapter, int position) {
        return new DeleteLongClickListener(adapter, position);
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.showLongPressDeleteDialog(position);
        // Returning true marks the long press as handled, so the row's normal long-click handling
        // stops here.
        return true;
    }
}
