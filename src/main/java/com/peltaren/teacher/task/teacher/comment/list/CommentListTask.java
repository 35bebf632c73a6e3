/*
 * Requests one page of comments. The start and count strings given to the constructor are stored
 * and sent unchanged as parameters on the teacher/comment list path at version v1.1.0.
 */
package com.peltaren.teacher.task.teacher.comment.list;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.api.ApiRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 获取评论列表数据接口
 */
public class CommentListTask extends ApiRequest<CommentListResult> {

  private String start;
  private String count;

  public CommentListTask(Context mContext, TaskCallback<CommentListResult> callback, String start,
                        String count) {
    super(mContext, callback, CommentListResult.class);
    this.start = start;
    this.count = count;
  }

  /**
   * Both values go out as given, with no parsing or range check, so the caller controls the paging
   * values.
   */
  @Override
  protected void addParam(List<RequestParam> param) {
    param.add(new RequestParam("start", start));
    param.add(new RequestParam("count", count));
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/comment", "v1.1.0", "list");
  }

  @Override
  protected void setHeader(HashMap<String, String> param) {
    super.setHeader(param);
  }
}
