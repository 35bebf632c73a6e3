/*
 * Fetches the rebuy rule data with a GET that sends no parameters. The base ApiRequest parses the
 * reply into RebuyResult.
 */
package com.peltaren.teacher.task.teacher.incentive.rule.rebuy;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 奖励规则——课时购买激励
 */

public class RebuyTask extends ApiRequest<RebuyResult> {

    public RebuyTask(Context context, TaskCallback<RebuyResult> taskCallback) {
        super(context, taskCallback,RebuyResult.class);
    }

    /**
     * Nothing is added, so the GET carries no query parameters.
     */
    @Override
    protected void addParam(List<RequestParam> list) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher/incentive/rule", "v1.4.0", "rebuy");
    }

    @Override
    protected boolean isGetMethod() {
        return true;
    }

    /**
     * Only delegates to the base headers and adds nothing of its own.
     */
    @Override
    protected void setHeader(HashMap<String, String> map) {
        super.setHeader(map);
    }
}
