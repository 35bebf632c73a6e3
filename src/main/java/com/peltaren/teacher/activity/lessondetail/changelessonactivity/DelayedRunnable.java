package com.peltaren.teacher.activity.lessondetail.changelessonactivity;

/**
 * Calls scrollToReason on the activity each time it is run, and keeps the activity referenced until
 * then.
 */
final class DelayedRunnable implements Runnable {
  private final ChangeLessonActivity activity;

  private DelayedRunnable(ChangeLessonActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChangeLessonActivity activity) {
    return new DelayedRunnable(activity);
  }

  @Override
  public void run() {
    activity.scrollToReason();
  }
}
