/*
 * Requests one page of monthly lesson hour rewards and parses the reply into
 * MonthRewardListTaskResult. The start and count from a Param set the paging window.
 */
package com.peltaren.teacher.task.teacher.finance.reward.hourlist;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.TeacherApiRequest;

import java.util.List;

/**
 * 获取课时月度奖励数据列表的任务
 */
public class MonthRewardListTask extends TeacherApiRequest<MonthRewardListTaskResult> {

    /**
     * Must be non-null by the time the request builds its parameters, because addParam reads its
     * fields directly.
     */
    private Param param;

    public MonthRewardListTask(Context context, TaskCallback<MonthRewardListTaskResult> callback, Param param) {
        super( context, callback, MonthRewardListTaskResult.class );
        this.param = param;
    }

    @Override
    protected void addParam(List<RequestParam> rp) {
        // Both ints are sent as decimal strings, so Param(0, 20) yields start "0" and count "20".
        rp.add( new RequestParam( "start", String.valueOf( param.start ) ) );
        rp.add( new RequestParam( "count", String.valueOf( param.count ) ) );
    }

    public static class Param {
        public int start;
        public int count;

        public Param(int start, int count) {
            this.start = start;
            this.count = count;
        }
    }

    @Override
    protected String getPath() {
        return PathBuilder.build( "teacher/finance/reward","v1.4.0","hourList");
    }
}
