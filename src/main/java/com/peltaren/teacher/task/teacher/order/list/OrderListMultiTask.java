/*
 * Requests one page of the teacher's orders, filtered by a status code. The caller builds a Param
 * with type, start and count; addParam sends them as the status, start and count values, and the
 * reply is parsed into HROrderList.
 */
package com.peltaren.teacher.task.teacher.order.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 老师端，查询订单
 */
public class OrderListMultiTask extends ApiRequest<HROrderList> {

    Param param;

    public OrderListMultiTask(Context context, TaskCallback<HROrderList> callback, Param param) {
        super(context, callback, HROrderList.class);
        this.param = param;
    }

    /**
     * Filter and paging values, each sent as the decimal string of the int given here.
     */
    public static class Param {
        public int type;
        public int start;
        public int count;

        public Param(int type, int start, int count) {
            this.type = type;
            this.start = start;
            this.count = count;
        }
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        // type is sent under the name status.
        list.add(new RequestParam("status", String.valueOf(param.type)));
        list.add(new RequestParam("start", String.valueOf(param.start)));
        list.add(new RequestParam("count", String.valueOf(param.count)));
    }

    @Override protected String getPath() {
        return PathBuilder.buildPath("teacher/order", "v1.5.0", "list");
    }

}
