/*
 * Connects the teach-log View to a TeachLogModel it creates, and also serves as that model's
 * callback. load passes the View's context to the model. The callbacks show or hide loading and
 * choose between the empty state and the list.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teachlog;

import com.zennotor.common.model.teacherpagemodel.TeachLog;

import java.util.List;

/**
 * 教学日志
 */
public class TeachLogPresenter implements TeachLogContract.Presenter, TeachLogContract.ModelCallback {

  private TeachLogContract.View view;

  private TeachLogContract.Model model;

  public TeachLogPresenter(TeachLogContract.View view) {
    this.view = view;
    this.model = new TeachLogModel(this, this);
  }

  @Override public void load() {
    model.loadTeachLog(view.getContext());
  }

  @Override public void onLoadSucceeded(List<TeachLog> data) {
    view.hideLoading();
    // An empty list shows the empty state instead of an empty RecyclerView. data must not be null.
    if (data.size() == 0) {
      view.showEmpty();
    } else {
      view.showTeachLog(data);
    }
  }

  @Override public void onLoadFailed(String message) {
    view.hideLoading();
    // Failures also show the empty state, and the message is not displayed.
    view.showEmpty();
  }

  @Override public void onLoadStarted() {
    view.showLoading();
  }

  @Override public void onLoadCancelled() {
    view.hideLoading();
  }
}
