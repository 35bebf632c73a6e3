/*
 * Adapts the activity's own KeyboardVisibilityListener interface back onto ChangeLessonActivity,
 * so keyboard changes detected elsewhere reach the activity. Construction goes only through
 * create, and each instance holds the activity strongly.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

/**
 * Passes keyboard visibility and height to ChangeLessonActivity via onKeyboardShown.
 */
final class StateChangeListener implements ChangeLessonActivity.KeyboardVisibilityListener {
  private final ChangeLessonActivity activity;

  private StateChangeListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static ChangeLessonActivity.KeyboardVisibilityListener create(ChangeLessonActivity activity) {
    return new StateChangeListener(activity);
  }

  @Override
  public void onKeyboardVisibilityChanged(boolean visible, int height) {
    activity.onKeyboardShown(visible, height);
  }
}
