/*
 * Requests the teacher's comment summary from the teacher/comment summary path at version v1.1.0
 * with no parameters. The response type is CommentSummaryResult, whose convertToEvaluate turns it
 * into the EvaluateSummary model.
 */
package com.peltaren.teacher.task.teacher.comment.summary;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 老师评价统计
 */

public class CommentSummaryTask extends ApiRequest<CommentSummaryResult> {

  public CommentSummaryTask(Context context, TaskCallback<CommentSummaryResult> mCallback) {
    super(context, mCallback, CommentSummaryResult.class);
  }

  /**
   * Adds nothing to the parameter list.
   */
  @Override
  protected void addParam(List<RequestParam> param) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/comment", "v1.1.0", "summary");
  }

  @Override
  protected void setHeader(HashMap<String, String> param) {
    super.setHeader(param);
  }
}
