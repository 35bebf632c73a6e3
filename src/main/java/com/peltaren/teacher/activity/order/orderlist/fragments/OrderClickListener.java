/*
 * Click handler for one order row: each instance holds one OrderDetailInfo and, when clicked,
 * hands it to the adapter's listener through onOrderClick.
 */
package com.peltaren.teacher.activity.order.orderlist.fragments;

import android.view.View;

import com.peltaren.teacher.model.order.OrderDetailInfo;

final class OrderClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderDetailInfo info;

    private OrderClickListener(OrderListAdapter adapter, OrderDetailInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public static View.OnClickListener create(OrderListAdapter adapter, OrderDetailInfo info) {
        return new OrderClickListener(adapter, info);
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read on each click, not when the handler is made, so a listener that
        // is null at click time throws NullPointerException here.
        adapter.listener.onOrderClick(info);
    }
}
