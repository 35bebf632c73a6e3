/*
 * Click handler for a whole student card: it holds the adapter and the StudentItem bound to that
 * row, and on click starts StudentDetailActivity with the adapter's context and that student's id,
 * so each bind gives the row its own target.
 */
package com.peltaren.teacher.activity.mystudents;

import android.view.View;

import com.peltaren.teacher.activity.studentdetail.StudentDetailActivity;

/**
 * 详情点击
 */
final class DetailClickListener implements View.OnClickListener {

    private final StudentListAdapter adapter;
    private final StudentListActivity.StudentItem item;

    private DetailClickListener(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        return new DetailClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        StudentDetailActivity.start(adapter.context, StudentDetailActivity.class, item.studentId);
    }

}
