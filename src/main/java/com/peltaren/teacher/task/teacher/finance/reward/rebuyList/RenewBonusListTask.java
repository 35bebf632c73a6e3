/*
 * Requests one page of renewal bonus list entries and parses the reply as RenewBonusListResult.
 * start and count arrive as strings and are sent unchanged as the query parameters of the same
 * names.
 */
package com.peltaren.teacher.task.teacher.finance.reward.rebuyList;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.TeacherApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 续报红包列表
 */


public class RenewBonusListTask extends TeacherApiRequest<RenewBonusListResult> {

    private String start;
    private String count;

    /**
     * Neither string is checked or parsed here, so whatever text the caller passes, null included,
     * is handed to RequestParam as is.
     */
    public RenewBonusListTask(Context context, TaskCallback<RenewBonusListResult> callback, String start, String count) {
        super(context, callback, RenewBonusListResult.class);
        this.start = start;
        this.count = count;
    }


    @Override
    protected void addParam(List<RequestParam> rp) {
        rp.add(new RequestParam("start", start));
        rp.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        return PathBuilder.build( "teacher/finance/reward", "v1.4.0", "rebuyList");
    }

    /**
     * Delegates straight to the base class and adds no headers.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader(header);
    }


}
