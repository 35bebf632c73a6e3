/*
 * Routes the outcome of a load-more school list request to a ViewCallback. Only a successful
 * result with a non-empty school list is passed on through onData; a successful result whose list
 * is null or empty goes to hideLoading, and a null or unsuccessful result goes to showLoading. The
 * one ViewCallback given to the constructor receives every start, completion and cancel event.
 */
package com.peltaren.teacher.task.listener;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.schoolarea.School;
import com.peltaren.teacher.task.schoollist.SchoolListResult;
import com.peltaren.teacher.utils.callback.ViewCallback;

import java.util.List;

/**
 * 加载更多学校 TaskListener
 */
public class GetMoreSchoolListTaskListener<T extends SchoolListResult> implements TaskCallback<T> {

  private ViewCallback loadMoreCallBack;

  public GetMoreSchoolListTaskListener(ViewCallback loadMoreCallBack) {
    this.loadMoreCallBack = loadMoreCallBack;
  }

  @Override public void onTaskStart(TaskCallback<T> task) {
    loadMoreCallBack.showError();
  }

  @Override public void onTaskComplete(TaskCallback<T> task, T result, Exception e) {
    if (result != null && result.isSuccess()) {
      List<School> schools = result.getData().getSchools();
      if (schools == null || schools.size() == 0) {
        loadMoreCallBack.hideLoading();
      } else {
        loadMoreCallBack.onData(schools);
      }
    } else {
      loadMoreCallBack.showLoading();
    }
  }

  @Override public void onCancel() {
    loadMoreCallBack.onData(null);
  }
}
