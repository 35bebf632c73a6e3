/*
 * Asks for the reservation conditions of one course. The course id from the constructor is sent as
 * course_id on the course reserveCondition path at version v1.5.0, and the answer is read as
 * ReserveConditionResult.
 */
package com.peltaren.teacher.task.teacher.course.leftduration;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * [请求可预约条件]
 */
public class ReserveConditionTask extends ApiRequest<ReserveConditionResult> {

  private String courseId;

  public ReserveConditionTask(Context mContext, TaskCallback<ReserveConditionResult> callback,
                              String courseId) {
    super(mContext, callback, ReserveConditionResult.class);
    this.courseId = courseId;
  }


  /**
   * The id is sent exactly as given; a null id is not checked here.
   */
  @Override
  protected void addParam(List<RequestParam> param) {
    param.add(new RequestParam("course_id", courseId));
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("course", "v1.5.0", "reserveCondition");
  }

  @Override
  protected void setHeader(HashMap<String, String> param) {
    super.setHeader(param);
  }
}
