/*
 * Wraps a fragment so that a view click becomes a call to its onSubmitClick. The constructor is
 * private, so instances come only from create, which returns the plain OnClickListener type.
 */
package com.peltaren.teacher.activity.classfeedback.classroomfeedback.feedbackfragment;

import android.view.View;

/**
 * Click listener that forwards each click, with the clicked view, to
 * AssessStudentFragment.onSubmitClick.
 */
final class AssessStudentClickListener implements android.view.View.OnClickListener {
  private final AssessStudentFragment fragment;

  private AssessStudentClickListener(AssessStudentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.onSubmitClick(v);
  }

  public static View.OnClickListener create(AssessStudentFragment fragment) {
    return new AssessStudentClickListener(fragment);
  }
}
