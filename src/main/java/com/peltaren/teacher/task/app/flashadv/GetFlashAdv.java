/*
 * Requests the flashAdv endpoint for version v1.7.0 with no parameters and parses the reply into
 * HRFlashAdv. Unlike the other app requests it extends the common library's ApiRequest, and it
 * marks both context and callback as nullable.
 */
package com.peltaren.teacher.task.app.flashadv;

import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.zennotor.common.async.ApiRequest;

import java.util.List;

public class GetFlashAdv extends ApiRequest<HRFlashAdv> {
    
    public GetFlashAdv(@Nullable Context context, @Nullable TaskCallback<HRFlashAdv> loader) {
        super(context, loader, HRFlashAdv.class);
    }
    
    @Override
    protected void addParam(List<RequestParam> requestParam) {
    
    }
    
    @Override
    protected String getPath() {
        return PathBuilder.build("app", "v1.7.0", "flashAdv");
    }
}
