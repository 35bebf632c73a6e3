/*
 * Requests the full subject list with no parameters, with SubjectResult as the result class given
 * to ApiRequest and the TaskCallback passed on unchanged.
 */
package com.peltaren.teacher.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.apiresult.SubjectResult;

import java.util.HashMap;
import java.util.List;

public class SubjectsTask extends ApiRequest<SubjectResult> {

  public SubjectsTask(Context context, TaskCallback<SubjectResult> callback) {
    super(context, callback, SubjectResult.class);
  }

  /**
   * Adds nothing, so no request parameters come from this class.
   */
  @Override protected void addParam(List<RequestParam> list) {

  }

  @Override protected String getPath() {
    return PathBuilder.build("subject", "v1.0.0", "all");
  }

  /**
   * Keeps ApiRequest's headers unchanged.
   */
  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }
}
