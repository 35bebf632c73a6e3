/*
 * Runnable posted by onResume to carry out a deferred reload of the course detail.
 */
package com.peltaren.teacher.activity.coursedetail;

/**
 * 延迟刷新并重置标记
 */
final class DelayedResetTask implements Runnable {

    private final CourseDetailActivity activity;

    private DelayedResetTask(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CourseDetailActivity activity) {
        return new DelayedResetTask(activity);
    }

    @Override
    public void run() {
        // Skipped once the activity is destroyed; otherwise both flags are cleared so later
        // resumes do not reload again.
        if (!activity.isDestroyed()) {
            activity.presenter.loadDetail();
            activity.pendingRefresh = false;
            activity.feedbackSubmitted = false;
        }
    }
}
