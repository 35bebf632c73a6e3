/*
 * Bridges the tab base class's data callback to StudentListActivity: each time a tab reports new
 * items, it forwards the tab position, the items and the request params to the static
 * onTabDataChanged, which updates the tab counts.
 */
package com.peltaren.teacher.activity.mystudents;

import com.zennotor.common.activtiy.basemodule.baselist.basetab.BaseTabFragment;

import java.util.List;
import java.util.Map;

/**
 * Tab数据变化监听
 */
final class DataChangedListener implements BaseTabFragment.TabDataListener {

    private final StudentListActivity activity;

    private DataChangedListener(StudentListActivity activity) {
        this.activity = activity;
    }

    public static BaseTabFragment.TabDataListener create(StudentListActivity activity) {
        return new DataChangedListener(activity);
    }

    @Override
    public void onDataChanged(int position, List items, Map params) {
        StudentListActivity.onTabDataChanged(activity, position, items, params);
    }
}
