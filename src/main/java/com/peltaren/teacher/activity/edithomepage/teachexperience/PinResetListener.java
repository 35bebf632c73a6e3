/*
 * Cancel action for the delete-text dialog. It unpins the row at the adapter's pinnedPosition and
 * asks for that row to be redrawn, and only then sets pinnedPosition to -1, because the first two
 * steps need that index.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import com.zennotor.common.widget.ConfirmDialog;

final class PinResetListener implements ConfirmDialog.OnFirstButtonClickListener {

  private final TeachExperienceAdapter adapter;

  private PinResetListener(TeachExperienceAdapter adapter) {
    this.adapter = adapter;
  }

  public static ConfirmDialog.OnFirstButtonClickListener create(TeachExperienceAdapter adapter) {
    return new PinResetListener(adapter);
  }

  @Override
  public void onFirstClick() {
    adapter.items.get(adapter.pinnedPosition).pinned = false;
    adapter.notifyItemChanged(adapter.pinnedPosition);
    adapter.pinnedPosition = -1;
  }
}
