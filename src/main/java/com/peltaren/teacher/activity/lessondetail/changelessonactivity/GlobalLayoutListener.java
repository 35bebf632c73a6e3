package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs on every global layout pass of the tree it is registered on, passing the view and keyboard
 * listener to onRootLayout. Keep that work cheap.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ChangeLessonActivity activity;
  private final View view;
  private final ChangeLessonActivity.KeyboardVisibilityListener listener;

  private GlobalLayoutListener(ChangeLessonActivity activity, View view, ChangeLessonActivity.KeyboardVisibilityListener listener) {
    this.activity = activity;
    this.view = view;
    this.listener = listener;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(ChangeLessonActivity activity,
      View view, ChangeLessonActivity.KeyboardVisibilityListener listener) {
    return new GlobalLayoutListener(activity, view, listener);
  }

  @Override
  public void onGlobalLayout() {
    activity.onRootLayout(view, listener);
  }
}
