/*
 * Sends one delete request for an experience id through DeleteExperienceTask and routes the
 * outcome to a DeleteCallback. A success passes the id, a failed result passes the task's
 * exception, and no result at all gets its own call. The context and callback are fixed at
 * construction and reused for every request.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.teacher.experience.delete.DeleteExperienceTask;

public class DeleteExperienceHelper {
  private Context context;
  private DeleteCallback callback;

  public DeleteExperienceHelper(Context context, DeleteCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  public void deleteExperience(final String id) {
    DeleteExperienceTask.Param param = new DeleteExperienceTask.Param();
    param.id = id;
    new DeleteExperienceTask(context, new TaskCallback() {
      @Override
      public void onTaskStart(TaskCallback taskCallback) {

      }

      @Override
      public void onTaskComplete(TaskCallback taskCallback, Object resultObj, Exception exception) {
        handleDeleteResult(taskCallback, (HttpResult) resultObj, exception);
      }

      @Override
      public void onCancel() {

      }

      // A null result goes to onDeleteNoResult. A non-null result that is not a success goes to
      // onDeleteFailed with whatever exception the task handed back, which this code does not
      // check.
      public void handleDeleteResult(TaskCallback<HttpResult> taskCallback, HttpResult result, Exception exception) {

        if (result != null) {
          if (result.isSuccess()) {
            callback.onDeleteSucceeded(id);
          } else {
            callback.onDeleteFailed(exception);
          }
        } else {
          callback.onDeleteNoResult();
        }
      }
    }, param).execute();


  }

  public interface DeleteCallback {

    void onDeleteSucceeded(String id);

    void onDeleteFailed(Exception exception);

    void onDeleteNoResult();
  }
}
