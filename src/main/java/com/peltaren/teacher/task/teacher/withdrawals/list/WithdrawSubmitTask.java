/*
 * Submits a withdrawal of the given amount to the teacher withdrawal submit endpoint. The amount
 * is sent as the raw string taken from the Parameter holder.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class WithdrawSubmitTask extends ApiRequest<WithdrawSubmitResult> {
    private String money;

    public WithdrawSubmitTask(Context context, TaskCallback<WithdrawSubmitResult> taskCallback, Parameter param) {
        super(context, taskCallback, WithdrawSubmitResult.class);
        // Copied once at construction, so later edits to param are ignored. A null param throws
        // NullPointerException.
        money = param.money;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        // Sent exactly as given, with no parsing or range check on the client side.
        param.add(new RequestParam("money", money));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/withdrawal", "v1.2.0", "submit");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

    public static class Parameter {
        public String money;
    }
}
