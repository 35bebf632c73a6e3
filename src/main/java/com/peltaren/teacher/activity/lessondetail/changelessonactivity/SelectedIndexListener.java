/*
 * Bridges SingleSelectorView's index-change callback to ChangeLessonActivity. Instances are made
 * only through create, which returns the interface type, and each one holds the activity strongly
 * while it is registered with a selector.
 */
package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

import com.zennotor.common.widget.SingleSelectorView;

/**
 * Forwards each new selector index to ChangeLessonActivity through onDurationIndexChanged.
 */
final class SelectedIndexListener implements SingleSelectorView.OnSelectedIndexChangedListener {
  private final ChangeLessonActivity activity;

  private SelectedIndexListener(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static SingleSelectorView.OnSelectedIndexChangedListener create(ChangeLessonActivity activity) {
    return new SelectedIndexListener(activity);
  }

  @Override
  public void onSelectedIndexChange(int index) {
    // The index is passed on unchanged, with no range check here.
    activity.onDurationIndexChanged(index);
  }
}
