/*
 * Fetches the rules to adjust with a GET that sends no parameters. The base ApiRequest parses the
 * reply into AdjustListResult.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.adjustlist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 奖励规则——待调整奖励列表
 */

public class AdjustListTask extends ApiRequest<AdjustListResult> {

    public AdjustListTask(Context context, TaskCallback<AdjustListResult> taskCallback) {
        super(context, taskCallback, AdjustListResult.class);
    }

    /**
     * Nothing is added, so the request carries no parameters.
     */
    @Override
    protected void addParam(List<RequestParam> list) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/incentive/rule", "v1.4.0", "adjustList");
    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    /**
     * Only hands the map to the base class and adds no headers of its own.
     */
    @Override
    protected void setHeader(HashMap<String, String> map) {
        super.setHeader(map);
    }
}
