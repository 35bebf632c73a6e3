/*
 * Requests the adv endpoint for version v1.6.0 with no extra parameters; the reply is parsed into
 * BannerResult, whose convertToModel turns it into Image models.
 */
package com.peltaren.teacher.task.app.adv;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

public class GetBannersTask extends ApiRequest<BannerResult> {

    public GetBannersTask(Context context, TaskCallback<BannerResult> callback) {
        super(context, callback, BannerResult.class);
    }

    @Override
    protected void addParam(List<RequestParam> requestParam) {

    }

    @Override
    protected String getPath() {
        return PathBuilder.build("app", "v1.6.0", "adv");
    }
}
