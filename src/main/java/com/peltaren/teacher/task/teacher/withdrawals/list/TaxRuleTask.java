/*
 * Requests the teacher withdrawal tax rule with no parameters of its own. The response is parsed
 * into TaxRuleResult.
 */
package com.peltaren.teacher.task.teacher.withdrawals.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class TaxRuleTask extends ApiRequest<TaxRuleResult> {
    public TaxRuleTask(Context context, TaskCallback<TaxRuleResult> taskCallback) {
        super(context,taskCallback,TaxRuleResult.class);
    }

    /**
     * The endpoint takes no parameters, so nothing is added.
     */
    @Override
    protected void addParam(List<RequestParam> param) {
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/withdrawal", "v1.8.0", "taxrule");
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }

}
