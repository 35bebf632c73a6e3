/*
 * Runnable posted 200 ms after startRefreshing that shows the swipe refresh indicator on the
 * activity.
 */
package com.peltaren.teacher.activity.coursedetail;

/**
 * 显示刷新条
 */
final class ShowRefreshTask implements Runnable {

    private final CourseDetailActivity activity;

    private ShowRefreshTask(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(CourseDetailActivity activity) {
        return new ShowRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
