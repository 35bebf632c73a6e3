/*
 * Declares the request for the active endpoint, built by PathBuilder from the app segment and
 * version v1.0.0, sending no extra parameters and parsing the reply into ActiveResult through the
 * base ApiRequest.
 */
package com.peltaren.teacher.task.app.active;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.ActiveResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class ActivityTask extends ApiRequest<ActiveResult> {
    
    public ActivityTask(Context context, TaskCallback<ActiveResult> loader) {
        super(context, loader, ActiveResult.class);
    }
    
    @Override
    protected void addParam(List<RequestParam> requestParam) {
    
    }
    
    @Override
    protected String getPath() {
        return PathBuilder.build("app", "v1.0.0", "active");
    }
}
