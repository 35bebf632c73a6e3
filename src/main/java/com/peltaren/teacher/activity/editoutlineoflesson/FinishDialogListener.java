/*
 * Second-button handler for the discard-confirmation dialog that finishes the given activity,
 * dropping the unsaved selection; it holds the activity, so each dialog gets its own instance.
 */
package com.peltaren.teacher.activity.editoutlineoflesson;

import com.zennotor.common.widget.ConfirmDialog;

final class FinishDialogListener implements ConfirmDialog.OnSecondButtonClickListener {

  private final EditLessonOutlineActivity activity;

  private FinishDialogListener(EditLessonOutlineActivity activity) {
    this.activity = activity;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(
      EditLessonOutlineActivity activity) {
    return new FinishDialogListener(activity);
  }

  @Override
  public void onSecondClick() {
    activity.finish();
  }
}
