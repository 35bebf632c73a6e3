/*
 * Adapts ConfirmDialog's second-button callback to ChangeLessonActivity, sending each press to
 * onConfirmDialogSecondClick. The private constructor means instances come only from create, which
 * returns the listener interface type.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import com.zennotor.common.widget.ConfirmDialog;

final class CancelSecondClickListener implements ConfirmDialog.OnSecondButtonClickListener {
  private final ChangeLessonActivity activity;

  private CancelSecondClickListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(ChangeLessonActivity activity) {
    return new CancelSecondClickListener(activity);
  }

  @Override
  public void onSecondClick() {
    activity.onConfirmDialogSecondClick();
  }
}
