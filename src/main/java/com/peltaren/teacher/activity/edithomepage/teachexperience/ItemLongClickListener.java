/*
 * Opens the adapter's long-press delete dialog for the row position captured at bind time.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

  private final TeachExperienceAdapter adapter;
  private final int position;

  private ItemLongClickListener(TeachExperienceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnLongClickListener create(TeachExperienceAdapter adapter, int position) {
    return new ItemLongClickListener(adapter, position);
  }

  @Override
  public boolean onLongClick(View view) {
    adapter.showDeleteDialogFromLongPress(position);
    // Returning true consumes the long press, so Android does not also deliver an ordinary click
    // to the row.
    return true;
  }
}
