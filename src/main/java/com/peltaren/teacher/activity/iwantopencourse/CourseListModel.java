/*
 * Loads the teacher's course list with a single CourseListTask and turns the task's outcome into
 * RequestCallback calls. Task start maps to onStart and cancel to onCancel, while completion is
 * sorted by result in handleResult.
 */
package com.peltaren.teacher.activity.iwantopencourse;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.peltaren.teacher.model.course.Course;
import com.peltaren.teacher.task.course.list.CourseListResult;
import com.peltaren.teacher.task.course.list.CourseListTask;
import com.peltaren.teacher.utils.callback.RequestCallback;

import java.util.List;

public class CourseListModel implements AddCourseContract.CourseListModel {

    /**
     * Passed as a String beside the fixed "0" argument when the task is built.
     */
    private final static String MAX_RESULT_COUNT = "100";

    private final Context context;
    /**
     * The raw RequestCallback from the constructor is stored in this typed field unchecked, so it
     * must accept a List<Course> in onSuccess.
     */
    private RequestCallback<List<Course>> callBack;

    public CourseListModel(RequestCallback callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void loadCourseList() {
        TaskCallback innerCallback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception exception) {
                // Unchecked cast; a null result reaches onError.
                handleResult(task, (CourseListResult) result, exception);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                callBack.onStart();
            }

            public void handleResult(TaskCallback<CourseListResult> task, CourseListResult result, Exception exception) {
                // Null result: onError. Failure: onComplete. Success with a null or empty
                // list: onFinish, so onSuccess never gets an empty list.
                if (result != null) {
                    if (result.isSuccess()) {
                        // A null return from convertToCourse is treated like an empty list.
                        List<Course> courses = result.convertToCourse();
                        if (courses != null && courses.size() > 0) {
                            callBack.onSuccess(courses);
                        } else {
                            callBack.onFinish();
                        }
                    } else {
                        callBack.onComplete(result);
                    }
                } else {
                    callBack.onError();
                }
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        };
        // Each loadCourseList call starts its own task, so overlapping refreshes each report back
        // through the same callback.
        CourseListTask task = new CourseListTask(context, innerCallback, "0", MAX_RESULT_COUNT);
        task.execute();
    }
}
