/*
 * Requests one page of the income list through the shared list-request base class. It adds the
 * paging values taken from the caller's map to the request.
 */
package com.peltaren.teacher.task.teacher.finance.incomeList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeListTask extends BaseListApiRequest {

    /**
     * 构造器
     *
     * @param context          上下文
     * @param callback         回调
     * @param responseBodyType 返回数据类型
     */
    public IncomeListTask(Context context, TaskCallback callback,
            Class responseBodyType, Map params) {
        super(context, callback, responseBodyType, params);
    }

    @Override
    protected String getPath() {
        // PathBuilder assembles the path from a module segment, an API version and the endpoint
        // name.
        return PathBuilder.build("teacher/finance", "v1.7.0", "incomeList");
    }

    @Override
    protected void setHeader(HashMap header) {
        super.setHeader(header);
    }

    @Override
    protected void addParam(List params, Map map) {
        // The map values must be Strings, or these casts throw ClassCastException. A missing key
        // passes null to RequestParam.
        params.add(new RequestParam("start", (String) (map.get("start"))));
        params.add(new RequestParam("count", (String) (map.get("count"))));
    }


}
