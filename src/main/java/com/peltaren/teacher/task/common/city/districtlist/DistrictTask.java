/*
 * Fetches the districts of one city from common/city/v1.4.0/districtList as a GET and parses the
 * reply into DistrictModel. The city name is fixed at construction.
 */
package com.peltaren.teacher.task.common.city.districtlist;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class DistrictTask extends ApiRequest<DistrictModel> {


    private String city;

    /**
     * The callback is a raw type, so its result type is not checked against DistrictModel at
     * compile time.
     */
    public DistrictTask(Context context, TaskCallback callback, String city) {
        super(context, callback, DistrictModel.class);
        this.city = city;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/city", "v1.4.0", "districtList");
    }

    @Override
    protected void addParam(List param) {
        // String concatenation turns a null city into the text "null" rather than failing.
        param.add(new RequestParam("city", "" + city));
    }

    @Override
    protected void setHeader(HashMap<String, String> headers) {
        super.setHeader(headers);
    }


    @Override
    protected boolean isGetMethod() {
        return true;
    }
}
