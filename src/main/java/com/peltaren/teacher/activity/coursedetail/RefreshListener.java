/*
 * Forwards a swipe-to-refresh gesture to presenter.loadDetail, which reports back through
 * startRefreshing and stopRefreshing on the activity.
 */
package com.peltaren.teacher.activity.coursedetail;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新监听
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CourseDetailActivity activity;

    private RefreshListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CourseDetailActivity activity) {
        return new RefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.presenter.loadDetail();
    }
}
