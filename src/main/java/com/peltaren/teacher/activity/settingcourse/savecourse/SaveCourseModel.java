/*
 * Sends a list of course prices to the server through CreateCourseTask and translates the task's
 * lifecycle into the app's TaskCallback: start becomes onFinish, a successful result onSuccess
 * with no payload, an unsuccessful result onComplete, a missing result onStart, and cancellation
 * onCancel.
 */
package com.peltaren.teacher.activity.settingcourse.savecourse;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.task.course.create.CreateCourseTask;
import com.peltaren.teacher.utils.callback.TaskCallback;

import java.util.List;

public class SaveCourseModel implements SaveCoursesContract.SaveCourseModel {
    private Context context;
    private TaskCallback callBack;
    public SaveCourseModel(Context context, TaskCallback callBack){
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void saveCourse(List<CoursePrice> courses) {
        new CreateCourseTask(context, new com.hq.hqlib.task.TaskCallback() {
            @Override
            public void onTaskComplete(com.hq.hqlib.task.TaskCallback mine, Object output, Exception exception) {
                handleResult(mine, (HttpResult) output, exception);
            }

            @Override
            public void onTaskStart(com.hq.hqlib.task.TaskCallback mine) {
                callBack.onFinish();
            }

            public void handleResult(com.hq.hqlib.task.TaskCallback<HttpResult> mine, HttpResult output, Exception exception) {
                if(output != null){
                    if(output.isSuccess()){
                        // Success carries no data; the result object is not passed on.
                        callBack.onSuccess(null);
                    }else {
                        callBack.onComplete(output);
                    }
                }else {
                    // A null output goes to onStart, which SaveCoursesPresenterImpl shows as a
                    // network error.
                    callBack.onStart();
                }
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        },courses).execute();
    }
}
