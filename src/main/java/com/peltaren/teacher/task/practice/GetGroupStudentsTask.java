/*
 * Requests the student list of one team by its id, with GroupStudentsResult as the result class
 * given to ApiRequest.
 */
package com.peltaren.teacher.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.model.groupinfo.GroupStudentsResult;

import java.util.List;

public class GetGroupStudentsTask extends ApiRequest<GroupStudentsResult> {

  private String id;

  public GetGroupStudentsTask(Context context, TaskCallback callback, String id) {
    super(context, callback, GroupStudentsResult.class);
    this.id = id;
  }

  @Override protected void addParam(List list) {
    // String.valueOf sends a null id as the text "null" rather than leaving the parameter out.
    list.add(new RequestParam("id", String.valueOf(id)));
  }

  @Override protected String getPath() {
    return PathBuilder.build("teacher/team", "v1.0.0", "studentList");
  }
}
