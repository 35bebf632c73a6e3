/*
 * Requests the renewal bonus statistics and parses the reply as RenewBonusStatResult.
 */
package com.peltaren.teacher.task.teacher.finance.reward.rebuystatistic;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.TeacherApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 获取续报红包统计
 */
public class RenewBonusStatTask extends TeacherApiRequest<RenewBonusStatResult> {

    public RenewBonusStatTask(Context context, TaskCallback<RenewBonusStatResult> callback) {
        super(context, callback, RenewBonusStatResult.class);
    }


    /**
     * Sends no query parameters, so only the path and the base class headers shape this request.
     */
    @Override
    protected void addParam(List<RequestParam> rp) {
    }

    @Override
    protected String getPath() {
        // Uses the same reward path and version as the list task and differs only in the last
        // segment.
        return PathBuilder.build( "teacher/finance/reward", "v1.4.0", "rebuyStatistic");
    }

    /**
     * Adds no headers beyond those the base class sets.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }
}
