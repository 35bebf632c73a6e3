/*
 * Requests one page of the reward-and-fine list through the shared list-request base class. It
 * sends the paging window and a category taken from the caller's map.
 */
package com.peltaren.teacher.task.teacher.finance.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalRewardFineTask extends BaseListApiRequest {

    /**
     * 构造器
     *
     * @param context          上下文
     * @param callback         回调
     * @param responseBodyType 返回数据类型
     */
    public TotalRewardFineTask(Context context, TaskCallback callback,
                               Class responseBodyType, Map params) {
        super(context, callback, responseBodyType, params);
    }

    @Override
    protected String getPath() {
        // PathBuilder joins the module segment, the API version and the endpoint name into the
        // request path.
        return PathBuilder.build( "/teacher/finance", "v1.7.0", "list");
    }

    @Override
    protected void setHeader(HashMap header) {
        super.setHeader(header);
    }

    @Override
    protected void addParam(List params, Map map) {
        params.add(new RequestParam("start", (String) (map.get("start"))));
        params.add(new RequestParam("count", (String) (map.get("count"))));
        // The caller's "type" entry is sent under the request name "category". Each value must be
        // a String or the cast throws ClassCastException, and a missing key passes null to
        // RequestParam.
        params.add(new RequestParam("category", (String) (map.get("type"))));
    }
}
