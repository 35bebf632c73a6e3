/*
 * Fetches the feedback incentive rules with a parameterless GET to the feedbackLateList path. The
 * reply is parsed into IncentiveRuleResult, the same type the start-class request uses, so
 * convertRuleToString bullets its rules the same way.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.feedback;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.teacher.incentive.rule.IncentiveRuleResult;

import java.util.HashMap;
import java.util.List;

/**
 * 奖励规则——class feedback reporting奖励
 */

public class FeedbackIncentiveRuleTask extends ApiRequest<IncentiveRuleResult> {

    public FeedbackIncentiveRuleTask(Context context, TaskCallback<IncentiveRuleResult> taskCallback) {
        super(context, taskCallback, IncentiveRuleResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> list) {

    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/incentive/rule", "v1.4.0", "feedbackLateList");
    }

    /**
     * Adds no headers beyond what the base ApiRequest sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
