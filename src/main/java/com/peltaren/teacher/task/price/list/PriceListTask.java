/*
 * Requests the price list with no parameters, using PriceListResult as the result class. Unlike
 * the other tasks shown, its path uses version v1.1.0.
 */
package com.peltaren.teacher.task.price.list;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class PriceListTask extends ApiRequest<PriceListResult> {

  public PriceListTask(Context context, TaskCallback<PriceListResult> callback) {
    super(context, callback, PriceListResult.class);
  }

  /**
   * Adds nothing, so the request carries no parameters from this class.
   */
  @Override protected void addParam(List<RequestParam> list) {

  }

  @Override protected String getPath() {
    return PathBuilder.build("price", "v1.1.0", "list");
  }

  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }
}
