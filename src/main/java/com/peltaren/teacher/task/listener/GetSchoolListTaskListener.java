/*
 * Turns a school list request's outcome into LoadListener calls. A null result goes to onStart, a
 * success is split by dealSuccessConditions on whether the list has schools, and a failure is
 * handed whole to onComplete by dealFailedConditions. Task start and cancel are forwarded as
 * onFinish and onCancel.
 */
package com.peltaren.teacher.task.listener;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.schoolarea.School;
import com.peltaren.teacher.task.schoollist.SchoolListResult;
import com.peltaren.teacher.utils.mvp.LoadListener;

import java.util.List;

public class GetSchoolListTaskListener<T extends SchoolListResult> implements TaskCallback<T> {

  private LoadListener callBack;

  public GetSchoolListTaskListener(LoadListener callBack) {
    this.callBack = callBack;
  }

  @Override public void onTaskStart(TaskCallback<T> task) {
    callBack.onFinish();
  }

  @Override public void onTaskComplete(TaskCallback<T> task, T result, Exception e) {
    if (result != null) {
      if (result.isSuccess()) {
        dealSuccessConditions(result);
      } else {
        dealFailedConditions(result);
      }
    } else {
      callBack.onStart();
    }
  }

  /**
   * Reached only for a non-null, successful result. getData() is dereferenced without a check, so
   * the data must be present. A null or empty list goes to onError; any other list goes to
   * onSuccess.
   */
  private void dealSuccessConditions(T result) {
    List<School> schools = result.getData().getSchools();
    if (schools == null || schools.size() == 0) {
      callBack.onError();
    } else {
      callBack.onSuccess(schools);
    }
  }

  private void dealFailedConditions(T result) {
    callBack.onComplete(result);
    // 40002: auth token no longer valid, log the user out
    if (result.getState() == 40002) {
      SettingsManager.getInstance().logout();
    }
  }

  @Override public void onCancel() {
    callBack.onCancel();
  }
}
