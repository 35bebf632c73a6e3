/*
 * Turns create and update requests into background tasks, passing the selected ids as one string
 * built by joinWithComma. Both requests share a callback adapter that maps the task's HttpResult
 * onto CourseOutlineCallback. A missing result means a network error, an unsuccessful result means
 * a failure, and anything else means success.
 */
package com.peltaren.teacher.activity.editoutlineofcourse;

import android.content.Context;
import android.support.annotation.NonNull;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.peltaren.teacher.task.course.plan.create.CreateCoursePlanTask;
import com.peltaren.teacher.task.course.plan.update.UpdateCoursePlanTask;

import java.util.List;

public class EditCourseOutlineModel implements EditCourseOutlineContract.Model {

    private Context context;

    public EditCourseOutlineModel(Context context) {
        this.context = context;
    }

    @Override
    public void createCourseOutline(String courseId, String syllabusId, List<String> patternList,
                                    final CourseOutlineCallback callback) {
        // The id list travels as a single comma-joined string, not as a list.
        new CreateCoursePlanTask(context, getSubmitCallback(callback), courseId, syllabusId,
                DisplayFormatUtils.joinWithComma(patternList)).execute();
    }

    @Override
    public void updateCourseOutline(String courseId, List<String> patternList,
                                    final CourseOutlineCallback callback) {
        new UpdateCoursePlanTask(context, getSubmitCallback(callback), courseId,
                DisplayFormatUtils.joinWithComma(patternList)).execute();
    }

    @NonNull
    private TaskCallback<HttpResult> getSubmitCallback(final CourseOutlineCallback callback) {
        return new TaskCallback<HttpResult>() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<HttpResult> task, HttpResult result,
                                       Exception exception) {
                // A null result is reported as a network error, whatever the exception holds.
                if(result==null){ //网络错误
                    callback.onNetworkError();

                }else if(!result.isSuccess()){ //失败
                    callback.onFailure(exception.getMessage());

                }else{ //成功
                    callback.onSuccess();
                }
            }

            @Override
            public void onCancel() {

            }
        };
    }
}
