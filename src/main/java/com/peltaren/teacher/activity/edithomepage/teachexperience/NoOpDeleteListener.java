/*
 * Cancel action for the long-press delete dialog. It holds no state and does nothing, so create
 * hands out one shared instance.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import com.zennotor.common.widget.ConfirmDialog;

final class NoOpDeleteListener implements ConfirmDialog.OnFirstButtonClickListener {

  private static final NoOpDeleteListener INSTANCE = new NoOpDeleteListener();

  private NoOpDeleteListener() {
  }

  public static ConfirmDialog.OnFirstButtonClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onFirstClick() {

  }
}
