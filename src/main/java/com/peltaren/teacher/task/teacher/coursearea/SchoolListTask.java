/*
 * Requests a page of classrooms, optionally near a location. The constructor keeps longitude,
 * latitude, start and count as strings. addParam always sends start and count, and sends each
 * coordinate only when it is not "-1".
 */
package com.peltaren.teacher.task.teacher.coursearea;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.schoollist.SchoolListResult;

import java.util.HashMap;
import java.util.List;

/**
 * 教室列表请求任务
 */
public class SchoolListTask extends ApiRequest<SchoolListResult> {

    private String start;
    private String count;
    private String longitude;
    private String latitude;

    public SchoolListTask(Context context, TaskCallback<SchoolListResult> callback,
                          String longitude, String latitude, String start, String count) {
        super(context, callback, SchoolListResult.class);
        this.start = start;
        this.count = count;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // The string "-1" marks a coordinate to omit. For example, with longitude "-1" and
        // latitude "31.2", only latitude, start and count are sent.
        if (!longitude.equals("-1")) {
            params.add(new RequestParam("longitude", longitude));
        }
        if (!latitude.equals("-1")) {
            params.add(new RequestParam("latitude", latitude));
        }
        // start and count are always sent, unchanged from what the caller passed.
        params.add(new RequestParam("start", start));
        params.add(new RequestParam("count", count));
    }

    @Override
    protected String getPath() {
        // Unlike the bind requests, this path has no teacher prefix.
        return PathBuilder.buildPath("classroom", "v1.1.0", "list");
    }

    @Override
    protected void setHeader(HashMap<String, String> headerParams) {
        super.setHeader(headerParams);
    }
}
