/*
 * Builds the request for one course's origin lesson list, windowed by start and count. The
 * constructor stores the three strings, addParam sends them unchanged as course_id, start and
 * count, and getPath points at the originList action under teacher/course/lesson at version
 * v1.1.0.
 */
package com.peltaren.teacher.task.course.lesson.originList;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

public class ChangeCourseOriginListTask extends ApiRequest<ChangeCourseOriginListResult>{

  private String courseId ;
  private String start ;
  private String count ;

  public ChangeCourseOriginListTask(Context context, TaskCallback<ChangeCourseOriginListResult> callback , String courseId , String start , String count) {
    super(context, callback, ChangeCourseOriginListResult.class);
    this.courseId = courseId ;
    this.start = start ;
    this.count = count ;
  }


  @Override
  protected void addParam(List<RequestParam> params) {
    params.add(new RequestParam("course_id", courseId));
    params.add(new RequestParam("start", start));
    params.add(new RequestParam("count", count));
  }


  @Override protected String getPath() {
    return PathBuilder.build("teacher/course/lesson", "v1.1.0", "originList");
  }


  /**
   * Adds no headers of its own and only defers to the base request.
   */
  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }

}
