/*
 * Click handler for a row's delete button. It passes the position captured at bind time to the
 * adapter's showDeleteDialog, where cancelling unpins the row and confirming deletes it.
 */
package com.peltaren.teacher.activity.edithomepage.successcase;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    private final SuccessSampleAdapter adapter;
    private final int position;

    private DeleteClickListener(SuccessSampleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SuccessSampleAdapter adapter, int position) {
        return new DeleteClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.showDeleteDialog(position);
    }
}
