/*
 * Requests the teacher's classroom list with no parameters, on the path built from
 * teacher/classroom, v1.1.0 and list, passing ClassroomResult.class to the ApiRequest base as the
 * result type.
 */
package com.peltaren.teacher.task.teacher.classroom.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 班级列表接口
 */
public class ClassroomTask extends ApiRequest<ClassroomResult> {

  public ClassroomTask(Context mContext, TaskCallback<ClassroomResult> callback) {
    super(mContext, callback, ClassroomResult.class);
  }

  @Override
  protected void addParam(List<RequestParam> param) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/classroom", "v1.1.0", "list");
  }

  /**
   * Only delegates, so the headers are the ones the base class sets.
   */
  @Override
  protected void setHeader(HashMap<String, String> param) {
    super.setHeader(param);
  }

}
