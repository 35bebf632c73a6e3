/*
 * Click handler for a row's delete text. It opens the adapter's confirm dialog for the row index
 * captured when the row was bound; each rebind installs a fresh instance.
 */
package com.peltaren.teacher.activity.edithomepage.honor;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    private final HonorAdapter adapter;
    private final int position;

    private DeleteClickListener(HonorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HonorAdapter adapter, int position) {
        return new DeleteClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(position);
    }
}
