/*
 * Submits a lesson adjustment. The lesson, classroom, teach and break times and reason given to
 * the constructor are packed into one JSON object and sent as the single body parameter on the
 * teacher/course/lesson adjust path at version v1.5.0. isGetMethod returns false here, unlike the
 * other tasks, which keep the inherited choice.
 */
package com.peltaren.teacher.task.teacher.course.lesson.adjust;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [课程调整]
 */
public class AdjustLessonTask extends ApiRequest<AdjustLessonResult> {

  private String lessonId;
  private String classroomId;
  private String teachAt;
  private String breakAt;

  private String reason;

  public AdjustLessonTask(Context mContext, TaskCallback<AdjustLessonResult> callback,
                          String lessonId, String classroomId, String teachAt,
                          String breakAt, String reason) {
    super(mContext, callback, AdjustLessonResult.class);
    this.lessonId = lessonId;
    this.teachAt = teachAt;
    this.breakAt = breakAt;
    this.classroomId = classroomId;
    this.reason = reason;
  }

  @Override
  protected void addParam(List<RequestParam> param) {
    param.add(new RequestParam("body", getBody()));
  }

  /**
   * org.json drops a key whose value is null, so null fields are left out of the body. If a put
   * fails, the exception is printed and the keys set so far are still returned.
   */
  private String getBody() {
    JSONObject object = new JSONObject();
    try {
      object.put("course_lesson_id", lessonId);
      object.put("classroom_id", classroomId);
      object.put("teach_at", teachAt);
      object.put("break_at", breakAt);
      object.put("reason", reason);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object.toString();
  }

  @Override
  protected boolean isGetMethod() {
    return false;
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/course/lesson", "v1.5.0", "adjust");
  }

  @Override
  protected void setHeader(HashMap<String, String> param) {
    super.setHeader(param);
  }
}
