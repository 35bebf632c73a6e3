/*
 * Sends a teacher's refusal of a lesson adjustment. All four values travel as one JSON string
 * under a single body parameter rather than as separate fields. The request is marked non-GET, the
 * path is the refuse action under teacher/course/lesson at v1.5.0, and the reply is typed as a
 * plain HttpResult.
 */
package com.peltaren.teacher.task.course.lesson.refuse;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefuseLessonTask extends ApiRequest<HttpResult>{

  private String courseId ;
  private String lessonAdjustmentId ;
  private String reason ;//"拒绝理由"
  private String isNegotiated ;// "1" : //是否线下协商的


  public RefuseLessonTask(Context context, TaskCallback<HttpResult> callback,
      String courseId , String lessonAdjustmentId , String reason , boolean isNegotiated) {
    super(context, callback, HttpResult.class);
    this.courseId = courseId ;
    this.lessonAdjustmentId = lessonAdjustmentId ;
    this.reason = reason ;
    // The flag is encoded as the string "1" when negotiated and "2" otherwise.
    this.isNegotiated = isNegotiated ? "1" : "2" ;
  }

  @Override
  protected void addParam(List<RequestParam> params) {
    params.add(new RequestParam("body" , getBody()));
  }

  @Override protected boolean isGetMethod() {
    return false;
  }

  /**
   * If a put throws, the stack trace is printed and whatever keys were already set are still
   * serialized and sent.
   */
  private String getBody(){
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("course_lesson_id" , courseId) ;
      jsonObject.put("lesson_adjustment_id" , lessonAdjustmentId) ;
      jsonObject.put("reason" , reason) ;
      jsonObject.put("is_negotiated" , isNegotiated) ;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    System.out.println(jsonObject.toString());
    return jsonObject.toString();
  }

  @Override protected void setHeader(HashMap<String, String> header) {
    super.setHeader(header);
  }


  @Override protected String getPath() {
    return PathBuilder.build("teacher/course/lesson", "v1.5.0", "refuse");
  }
}
