/*
 * Requests the detail of one order. The constructor stores the order id, addParam sends it as
 * order_id, and the reply is parsed into HROrderDetail, whose convertToOrder produces the model.
 */
package com.peltaren.teacher.task.teacher.order.detail;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 订单详情
 *
 */
public class OrderDetailTask extends ApiRequest<HROrderDetail> {
    
    private String orderId;
    
    public OrderDetailTask(Context context, TaskCallback<HROrderDetail> callback, String orderID) {
        super(context, callback, HROrderDetail.class);
        this.orderId = orderID;
    }
    
    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("order_id", orderId));
    }
    
    @Override
    protected String getPath() {
        // The path is assembled by PathBuilder from the teacher/order group, a version segment and
        // the detail action.
        return PathBuilder.buildPath("teacher/order", "v1.5.0", "detail");
    }
}
