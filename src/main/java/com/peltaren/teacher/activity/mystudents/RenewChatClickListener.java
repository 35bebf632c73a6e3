/*
 * Click handler for the renewal-reminder row of a student card: on click it opens a one-to-one
 * chat with that student, passing the adapter's context, the item's IM account and its name.
 */
package com.peltaren.teacher.activity.mystudents;

import android.view.View;

import com.zennotor.im.ImFacade;

/**
 * 续课提醒点击，打开聊天
 */
final class RenewChatClickListener implements View.OnClickListener {

    private final StudentListAdapter adapter;
    private final StudentListActivity.StudentItem item;

    private RenewChatClickListener(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(StudentListAdapter adapter, StudentListActivity.StudentItem item) {
        return new RenewChatClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        ImFacade.startP2PChat(adapter.context, item.imAccount, item.studentName);
    }
}
