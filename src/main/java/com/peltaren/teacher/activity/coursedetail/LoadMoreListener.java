/*
 * Bridges the list's load-more event to presenter.loadMore; initMainList installs a new one each
 * time the list is rebuilt.
 */
package com.peltaren.teacher.activity.coursedetail;

import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;

/**
 * 自动加载下一页
 */
final class LoadMoreListener implements OnLoadMoreEvent {

    private final CourseDetailActivity activity;

    private LoadMoreListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    public static OnLoadMoreEvent create(CourseDetailActivity activity) {
        return new LoadMoreListener(activity);
    }

    @Override
    public void loadMore() {
        activity.presenter.loadMore();
    }
}
