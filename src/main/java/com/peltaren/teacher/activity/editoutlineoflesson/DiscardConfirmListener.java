/*
 * Shared handler for the first button of the discard-confirmation dialog; it does nothing, so
 * choosing it leaves the editing page open with its selection intact.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.widget.ConfirmDialog;

final class DiscardConfirmListener implements ConfirmDialog.OnFirstButtonClickListener {

  private static final DiscardConfirmListener instance = new DiscardConfirmListener();

  private DiscardConfirmListener() {

  }

  public static ConfirmDialog.OnFirstButtonClickListener getInstance() {
    return instance;
  }

  @Override
  public void onFirstClick() {
    // do nothing
  }
}
