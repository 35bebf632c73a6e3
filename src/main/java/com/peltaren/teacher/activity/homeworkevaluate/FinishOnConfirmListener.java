/*
 * Closes the evaluation screen when the confirm dialog's second button is clicked; tryGoBack
 * passes an instance from create to its discard-changes dialog.
 */
package com.peltaren.teacher.activity.homeworkevaluate;

import com.zennotor.common.widget.ConfirmDialog;

final class FinishOnConfirmListener implements ConfirmDialog.OnSecondButtonClickListener {

  private final HomeworkEvaluateActivity activity;

  private FinishOnConfirmListener(HomeworkEvaluateActivity activity) {
    this.activity = activity;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(HomeworkEvaluateActivity activity) {
    return new FinishOnConfirmListener(activity);
  }

  @Override public void onSecondClick() {
    activity.finish();
  }

}
