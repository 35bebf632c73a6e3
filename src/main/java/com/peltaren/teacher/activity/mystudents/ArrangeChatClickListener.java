/*
 * Click handler for the booking-reminder row of a student card: it keeps the adapter and the
 * StudentItem bound to that row, and on click opens a one-to-one chat using the adapter's context
 * and the student's IM account and name.
 */
package com.peltaren.teacher.activity.mystudents;

import android.view.View;

import com.zennotor.im.ImFacade;

/**
 * 约课提醒点击，打开聊天
 */
final class ArrangeChatClickListener implements View.OnClickListener {

    private final StudentListAdapter adapter;
    private final StudentListActivity.StudentItem item;

    private ArrangeChatClickListener(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        return new ArrangeChatClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        ImFacade.startP2PChat(adapter.context, item.imAccount, item.studentName);
    }

}
