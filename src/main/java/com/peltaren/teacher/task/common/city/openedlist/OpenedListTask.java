/*
 * Loads the opened cities from common/city/v1.4.0/openedList into the same CityList type that
 * LocationTask fills from the full list. It sends no parameters, so only the path differs between
 * the two tasks.
 */
package com.peltaren.teacher.task.common.city.openedlist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.common.city.list.CityList;

import java.util.List;

public class OpenedListTask extends ApiRequest<CityList> {


    public OpenedListTask(Context context, TaskCallback<CityList> callback) {
        super(context, callback, CityList.class);
    }

    @Override
    protected void addParam(List<RequestParam> params) {

    }


    @Override
    protected String getPath() {
        return PathBuilder.build("common/city", "v1.4.0", "openedList");
    }
}
