package com.peltaren.teacher.activity.main.homefragment;

import com.zennotor.common.widget.ConfirmDialog;

/**
 * The dialog's second button opens the open-course process through the presenter. The fragment
 * stays referenced for as long as the dialog holds this listener.
 */
final class HomeDialogSecondClickAltListener implements ConfirmDialog.OnSecondButtonClickListener {
  private final HomeFragment fragment;

  private HomeDialogSecondClickAltListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static ConfirmDialog.OnSecondButtonClickListener create(HomeFragment fragment) {
    return new HomeDialogSecondClickAltListener(fragment);
  }

  @Override
  public void onSecondClick() {
    fragment.presenter.gotoOpenCourseProcess();
  }
}
