/*
 * Used by HomePresenter.gotoAddCourse when the teacher has no stars: the dialog's second button
 * calls gotoOpenCourseProcess, which still checks login before opening that screen.
 */
package com.peltaren.teacher.activity.main.homefragment;

import com.zennotor.common.widget.ConfirmDialog;

final class OpenCourseProcessDialogListener implements ConfirmDialog.OnSecondButtonClickListener {
  private final HomePresenter presenter;

  private OpenCourseProcessDialogListener(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(HomePresenter presenter) {
    return new OpenCourseProcessDialogListener(presenter);
  }

  @Override
  public void onSecondClick() {
    presenter.gotoOpenCourseProcess();
  }
}
