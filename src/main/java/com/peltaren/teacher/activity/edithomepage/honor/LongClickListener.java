/*
 * Long-press handler for a row's main area. It opens the adapter's long-press delete dialog for
 * the position captured at bind time.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import android.view.View;

final class LongClickListener implements View.OnLongClickListener {

    private final HonorAdapter adapter;
    private final int position;

    private LongClickListener(HonorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(HonorAdapter adapter, int position) {
        return new LongClickListener(adapter, position);
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showLongPressDeleteDialog(position);
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for the same gesture.
        return true;
    }
}
