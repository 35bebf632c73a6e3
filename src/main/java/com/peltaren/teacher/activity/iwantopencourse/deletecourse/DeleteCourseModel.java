/*
 * Runs a DeleteCourseTask for one course id and turns its outcome into RequestCallback calls. A
 * successful HttpResult sends the requested id to onSuccess, a non-success result goes to
 * onComplete, a null result goes to onStart, and a task cancel goes to onCancel. Each deleteCourse
 * call creates and executes a new task.
 */
package com.peltaren.teacher.activity.iwantopencourse.deletecourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.task.course.delete.DeleteCourseTask;
import com.peltaren.teacher.utils.callback.RequestCallback;

public class DeleteCourseModel implements DeleteCourseContract.DeleteCourseModel {
    private Context context;
    private RequestCallback<String> callBack;

    /**
     * The callback parameter is a raw RequestCallback but is stored as RequestCallback<String>,
     * matching the course id string that onSuccess receives.
     */
    public DeleteCourseModel(RequestCallback callBack, Context context) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void deleteCourse(final String courseId) {
        // The course id is used both in the task request and in the success callback, so the id
        // reported back is the one passed in, not one read from the response.
        new DeleteCourseTask(this.context, new com.hq.hqlib.task.TaskCallback() {
            @Override
            public void onTaskStart(com.hq.hqlib.task.TaskCallback callBack) {

            }

            @Override
            public void onTaskComplete(com.hq.hqlib.task.TaskCallback callBack, Object o, Exception e) {
                // The exception argument is passed along, but handleResult does not read it, so
                // the outcome depends only on whether the result is null and on its success flag.
                handleResult(callBack, (HttpResult) o, e);
            }

            @Override
            public void onCancel() {
                DeleteCourseModel.this.callBack.onCancel();
            }

            public void handleResult(com.hq.hqlib.task.TaskCallback<HttpResult> callBack, HttpResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        DeleteCourseModel.this.callBack.onSuccess(courseId);
                    } else {
                        DeleteCourseModel.this.callBack.onComplete(result);
                    }
                } else {
                    // no result: request did not get through
                    DeleteCourseModel.this.callBack.onStart();
                }
            }
        }, courseId).execute();
    }
}
