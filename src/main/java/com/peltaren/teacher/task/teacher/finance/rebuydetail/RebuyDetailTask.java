/*
 * Requests the renewal bonus detail for one teacher finance entry and hands the reply to the
 * callback as a RebuyDetailResult. The id given to the constructor is the only query parameter.
 */
package com.peltaren.teacher.task.teacher.finance.rebuydetail;

import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.async.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * @function 续报红包明细
 */


public class RebuyDetailTask extends ApiRequest<RebuyDetailResult> {


    private String teacherFinanceId;

    /**
     * All three arguments may be null; the id is stored as is and read later, when the request
     * adds its parameters.
     */
    public RebuyDetailTask(@Nullable Context context, @Nullable TaskCallback<RebuyDetailResult> callback, @Nullable String teacherFinanceId) {
        super( context, callback, RebuyDetailResult.class );
        this.teacherFinanceId = teacherFinanceId;
    }

    @Override
    protected void addParam(List<RequestParam> rp) {
        rp.add( new RequestParam( "teacher_finance_id", teacherFinanceId ) );
    }

    @Override
    protected String getPath() {
        return PathBuilder.build( "teacher/finance/reward", "v1.7.0", "rebuyDetail" );
    }

    /**
     * Delegates straight to the base class and adds no headers of its own.
     */
    @Override
    protected void setHeader(HashMap<String, String> header) {
        super.setHeader( header );
    }
}
