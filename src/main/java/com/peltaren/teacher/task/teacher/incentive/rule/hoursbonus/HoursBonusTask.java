/*
 * Fetches the hoursBonus rule data with a GET that sends no parameters. The base ApiRequest parses
 * the reply into HoursBonusResult.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.hoursbonus;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 奖励规则——总课时奖励
 */

public class HoursBonusTask extends ApiRequest<HoursBonusResult> {

    public HoursBonusTask(Context context, TaskCallback<HoursBonusResult> taskCallback) {
        super(context, taskCallback, HoursBonusResult.class);
    }

    /**
     * Nothing is added, so the GET carries no query parameters.
     */
    @Override
    protected void addParam(List<RequestParam> list) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/incentive/rule", "v1.4.0", "hoursBonus");
    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    /**
     * Just passes the header map on to the base class; no headers are added here.
     */
    @Override
    protected void setHeader(HashMap<String, String> map) {
        super.setHeader(map);
    }
}
