package com.peltaren.teacher.activity.edithomepage.teachexperience;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * Long-press confirm. It works like DeleteConfirmListener but keeps pinnedPosition, shifting it to follow the pinned row,
 * or clearing it when the pinned row is the one removed.
 */
final class DeleteConfirmNoResetListener implements ConfirmDialog.OnSecondButtonClickListener {

  private final TeachExperienceAdapter adapter;
  private final int position;

  private DeleteConfirmNoResetListener(TeachExperienceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(TeachExperienceAdapter adapter, int position) {
    return new DeleteConfirmNoResetListener(adapter, position);
  }

  @Override
  public void onSecondClick() {
    // Read before removal, since the index shifts afterwards.
    String id = adapter.items.get(position).experience.getId();
    boolean wasLast = adapter.items.size() == 1;

    adapter.items.remove(position);
    if (adapter.pinnedPosition == position) {
      adapter.pinnedPosition = -1;
    } else if (adapter.pinnedPosition > position) {
      adapter.pinnedPosition--;
    }
    // A full refresh rebinds every row so the positions they captured match the shortened list.
    adapter.notifyDataSetChanged();

    // deleteListener must be set before any delete is confirmed.
    adapter.deleteListener.onExperienceDeleted(id, wasLast);
  }
}
