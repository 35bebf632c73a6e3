/*
 * Loads the full city list from common/city/v1.0.0/list into CityList, sending no parameters.
 * OpenedListTask reads the same type from another path.
 */
package com.peltaren.teacher.task.common.city.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.List;

/**
 * 城市列表
 */
public class LocationTask extends ApiRequest<CityList> {


    public LocationTask(Context context, TaskCallback<CityList> callback) {
        super(context, callback, CityList.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {

    }


    /**
     * Version v1.0.0, while the opened list and district list use v1.4.0.
     */
    @Override
    protected String getPath() {
        return PathBuilder.build("common/city", "v1.0.0", "list");
    }
}
