/*
 * Runnable posted 200 ms after stopRefreshing that hides the swipe refresh indicator on the
 * activity.
 */
package com.peltaren.teacher.activity.coursedetail;

/**
 * 隐藏刷新条
 */
final class HideRefreshTask implements Runnable {

    private final CourseDetailActivity activity;

    private HideRefreshTask(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CourseDetailActivity activity) {
        return new HideRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
