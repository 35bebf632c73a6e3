/*
 * Forwards a tap on a row's delete text to the adapter's showDeleteDialog, using the row position
 * captured when onBindViewHolder created this listener.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

  private final TeachExperienceAdapter adapter;
  private final int position;

  private DeleteClickListener(TeachExperienceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(TeachExperienceAdapter adapter, int position) {
    return new DeleteClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.showDeleteDialog(position);
  }
}
