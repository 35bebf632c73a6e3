/*
 * Fetches one course's arranged-course detail and its lesson list, each through its own background
 * task, and reports the outcome through the contract's callbacks. Each load method builds a task
 * from the stored context and courseId and executes it. When the task completes, a local handler
 * calls either the data callback or onFailure, and then onFinished. The two loads are independent
 * and can be in flight together, so a caller waiting on both has to count onFinished calls. The
 * last lesson list that loaded successfully is also kept in the lessons field.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.task.course.lesson.reserveList.ArrangeCourseLessonListResult;
import com.peltaren.teacher.task.course.lesson.reserveList.ArrangeCourseLessonListTask;
import com.peltaren.teacher.task.course.sold.reserveDetail.ArrangeCourseDetailResult;
import com.peltaren.teacher.task.course.sold.reserveDetail.ArrangeCourseDetailTask;

import java.util.ArrayList;
import java.util.List;

public class ArrangeCourseDetailModelImpl implements ArrangeCourseDetailContract.ArrangeCourseDetailModel {

    /**
     * Fixed at construction; both requests use it, so one model serves one course.
     */
    private String courseId;
    private Context context;
    /**
     * Starts empty and is replaced after each successful lesson load, once the callback has
     * already received the list.
     */
    private List<Lesson> lessons = new ArrayList<>();

    public ArrangeCourseDetailModelImpl(String courseId, Context context) {
        this.courseId = courseId;
        this.context = context;
    }

    @Override
    public void loadLessons(final LessonListCallback callback) {
        // Passes courseId and the fixed strings "0" and "1000" to the task, in that order.
        new ArrangeCourseLessonListTask(context, new TaskCallback<ArrangeCourseLessonListResult>() {
            @Override
            public void onTaskStart(TaskCallback<ArrangeCourseLessonListResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ArrangeCourseLessonListResult> taskCallback, ArrangeCourseLessonListResult result, Exception e) {
                handleLessonResult(taskCallback, result, e);
            }

            // Success needs a non-null result whose isSuccess is true and whose conversion gives a
            // non-null list; an empty list still counts as success. The exception argument is not
            // consulted, so a failure is judged from the result alone.
            public void handleLessonResult(TaskCallback<ArrangeCourseLessonListResult> taskCallback,
                                           ArrangeCourseLessonListResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    List<Lesson> list = result.convertToLessons();
                    if (list != null) {
                        callback.onLessons(list);
                        lessons = list;
                    } else {
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
                // Runs on every path through the handler, so each completed task ends with exactly
                // one onFinished, after the data or failure call.
                callback.onFinished();
            }

            // Nothing reaches the callback here, so a cancelled task produces neither onFailure
            // nor onFinished.
            @Override
            public void onCancel() {
            }
        }, courseId, "0", "1000").execute();
    }

    @Override
    public void loadDetail(final DetailCallback callback) {
        new ArrangeCourseDetailTask(context, new TaskCallback<ArrangeCourseDetailResult>() {

            @Override
            public void onTaskStart(TaskCallback<ArrangeCourseDetailResult> taskCallback) {

            }

            @Override
            public void onTaskComplete(TaskCallback<ArrangeCourseDetailResult> taskCallback, ArrangeCourseDetailResult result, Exception e) {
                handleDetailResult(taskCallback, result, e);
            }

            // Same pattern as the lesson handler: a failed result, or a successful result that
            // converts to a null course, both end in onFailure, followed by onFinished.
            public void handleDetailResult(TaskCallback<ArrangeCourseDetailResult> taskCallback,
                    ArrangeCourseDetailResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    ArrangingCourse course = result.convertToArrangingCourse();
                    if (course == null) {
                        callback.onFailure();
                    } else {
                        callback.onCourse(course);
                    }
                } else {
                    callback.onFailure();
                }
                callback.onFinished();
            }

            @Override
            public void onCancel() {

            }
        }, courseId).execute();
    }
}
