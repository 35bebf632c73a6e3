package com.peltaren.teacher.activity.arrangecoursedetail;

/**
 * Wraps the activity so that run() forwards to the presenter's load.
 */
final class ArrangeCourseDetailRunnable implements Runnable {
    private final ArrangeCourseDetailActivity activity;

    private ArrangeCourseDetailRunnable(ArrangeCourseDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(ArrangeCourseDetailActivity activity) {
        return new ArrangeCourseDetailRunnable(activity);
    }

    @Override
    public void run() {
        activity.presenter.load();
    }
}
