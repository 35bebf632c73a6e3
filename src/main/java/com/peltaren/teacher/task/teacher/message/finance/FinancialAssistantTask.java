/*
 * Follows the same paging shape as the course assistant request, but calls teacher/message/finance
 * at v1.4.0 and parses the reply into FinancialAssistantResult. The constructor stores start and
 * count, and addParam adds them in that order without conversion, so whatever text the caller
 * passes is sent. setHeader adds nothing beyond the base method.
 */
package com.peltaren.teacher.task.teacher.message.finance;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class FinancialAssistantTask extends ApiRequest<FinancialAssistantResult> {
    private String start;
    private String count;

    public FinancialAssistantTask(Context context, TaskCallback<FinancialAssistantResult> callback, String taskStart, String taskCount) {
        super(context, callback, FinancialAssistantResult.class);

        this.start = taskStart;
        this.count = taskCount;

    }

    @Override
    protected void addParam(List<RequestParam> paramList) {

        paramList.add(new RequestParam("start", start));

        paramList.add(new RequestParam("count", count));

    }


    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/message", "v1.4.0", "finance");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }
}
