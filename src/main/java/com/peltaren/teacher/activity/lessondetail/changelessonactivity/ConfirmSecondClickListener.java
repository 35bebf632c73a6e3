/*
 * Turns a ConfirmDialog second-button press into a call to onConfirmDialogSecondClick on the
 * activity. Construction goes only through create, which hands back the interface type rather than
 * the class.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import com.zennotor.common.widget.ConfirmDialog;

final class ConfirmSecondClickListener implements ConfirmDialog.OnSecondButtonClickListener {
  private final ChangeLessonActivity activity;

  private ConfirmSecondClickListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(ChangeLessonActivity activity) {
    return new ConfirmSecondClickListener(activity);
  }

  @Override
  public void onSecondClick() {
    activity.onConfirmDialogSecondClick();
  }
}
