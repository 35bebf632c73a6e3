/*
 * Confirm action for the dialog opened from the delete text. It removes the row from the adapter's
 * list, clears any pin, redraws the whole list, and then reports the removed id to the adapter's
 * deleteListener.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import com.zennotor.common.widget.ConfirmDialog;

final class DeleteConfirmListener implements ConfirmDialog.OnSecondButtonClickListener {

  private final TeachExperienceAdapter adapter;
  private final int position;

  private DeleteConfirmListener(TeachExperienceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(TeachExperienceAdapter adapter, int position) {
    return new DeleteConfirmListener(adapter, position);
  }

  @Override
  public void onSecondClick() {

    // The id and the last-row flag must be read before the removal, because afterwards this index
    // may hold another row or lie past the end.
    String id = adapter.items.get(position).experience.getId();
    boolean wasLast = adapter.items.size() == 1;

    adapter.pinnedPosition = -1;
    adapter.items.remove(position);
    adapter.notifyDataSetChanged();

    adapter.deleteListener.onExperienceDeleted(id, wasLast);
  }

}
