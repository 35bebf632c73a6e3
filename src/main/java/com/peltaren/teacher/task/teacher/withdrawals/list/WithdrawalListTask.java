/*
 * Builds a paged request for the teacher withdrawal history endpoint. Its response is meant to be
 * parsed into a list result such as WithdrawalListResult, whose class is passed in as clazz.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalListTask extends BaseListApiRequest {

    public WithdrawalListTask(Context c, TaskCallback cb, Class clazz, Map attr) {
        super(c, cb, clazz, attr);
    }

    @Override
    protected void addParam(List list, Map attr) {
        // Paging values come from the attribute map and are cast to String, so non-String values
        // throw ClassCastException and missing keys send null.
        list.add(new RequestParam("start", (String) attr.get("start")));
        list.add(new RequestParam("count", (String) attr.get("count")));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/withdrawal", "v1.8.0", "list");
    }

    @Override
    protected void setHeader(HashMap header) {
        super.setHeader(header);
    }
}
