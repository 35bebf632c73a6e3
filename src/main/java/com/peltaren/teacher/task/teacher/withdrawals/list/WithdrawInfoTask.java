/*
 * Requests the teacher's withdrawal info with no parameters of its own. The response is parsed
 * into WithdrawInfoResult.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class WithdrawInfoTask extends ApiRequest<WithdrawInfoResult> {
    public WithdrawInfoTask(Context context, TaskCallback<WithdrawInfoResult> taskCallback) {
        super(context, taskCallback, WithdrawInfoResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> param) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/withdrawal", "v1.4.0", "info");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
