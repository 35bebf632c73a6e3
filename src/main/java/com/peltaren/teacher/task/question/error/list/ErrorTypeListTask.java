/*
 * Requests the list of question error types with no parameters, with ErrorTypeListResult as the
 * result class given to ApiRequest.
 */
package com.peltaren.teacher.task.question.error.list;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ErrorTypeListTask extends ApiRequest<ErrorTypeListResult> {

  public ErrorTypeListTask(Context context, TaskCallback<ErrorTypeListResult> callback) {
    super(context, callback, ErrorTypeListResult.class);
  }

  /**
   * Adds nothing, so no request parameters come from this class.
   */
  @Override protected void addParam(List<RequestParam> list) {

  }

  @Override protected String getPath() {
    return PathBuilder.build("question/error", "v1.0.0", "list");
  }

  /**
   * Keeps ApiRequest's headers unchanged.
   */
  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }
}
