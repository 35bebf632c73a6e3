/*
 * Wraps a ChangeLessonActivity as a View.OnClickListener that is built only through the static
 * create factory; it keeps a strong reference to the activity while a view holds it.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import android.view.View;

/**
 * Forwards every click on its view to ChangeLessonActivity via onAddressClick.
 */
final class ClickListener implements View.OnClickListener {
  private final ChangeLessonActivity activity;

  private ClickListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ChangeLessonActivity activity) {
    return new ClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAddressClick(view);
  }
}
