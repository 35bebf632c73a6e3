/*
 * Calls teacher/logout at v1.0.0 with no parameters of its own. It expects only the base
 * HttpResult back, so the callback gets nothing beyond what HttpResult holds.
 */
package com.peltaren.teacher.task.teacher.logout;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class LogoutTask extends ApiRequest<HttpResult> {

    public LogoutTask(Context context, TaskCallback<HttpResult> callback) {
        super(context, callback, HttpResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("teacher", "v1.0.0", "logout");
    }
}
