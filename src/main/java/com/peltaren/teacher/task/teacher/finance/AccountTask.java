/*
 * Fetches the teacher's account details from the teacher/finance account path of version v1.4.0,
 * with AccountResult given to the base request as the reply type.
 */
package com.peltaren.teacher.task.teacher.finance;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 账户详情
 */
public class AccountTask extends ApiRequest<AccountResult> {

    public AccountTask(Context context, TaskCallback<AccountResult> callback) {
        super(context, callback, AccountResult.class);
    }

    /**
     * No parameters are added; the request is defined by its path alone.
     */
    @Override
    protected void addParam(List<RequestParam> lstParam) {
    }

    /**
     * Adds no headers beyond those the base class sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> map) {
        super.setHeader(map);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/finance", "v1.4.0", "account");
    }
}
