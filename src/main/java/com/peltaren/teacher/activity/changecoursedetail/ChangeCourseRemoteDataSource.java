/*
 * Fetches change-course data over the network by running one task per request and translating each
 * task result into the contract's callbacks. The course request and the first origin-lesson
 * request each finish with a completion callback after their success or failure callback, and the
 * presenter counts these. originLessons holds every lesson fetched so far: the first load replaces
 * it, later loads append to it, and its size is sent with each later request.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.task.course.lesson.originList.ChangeCourseOriginListResult;
import com.peltaren.teacher.task.course.lesson.originList.ChangeCourseOriginListTask;
import com.peltaren.teacher.task.course.sold.adjustDetail.ChangeCourseDetailResult;
import com.peltaren.teacher.task.course.sold.adjustDetail.ChangeCourseDetailTask;

import java.util.ArrayList;
import java.util.List;

public class ChangeCourseRemoteDataSource implements ChangeCourseContract.DataSource {
    private Context context;
    private String courseId;
    /**
     * Starts empty, so a loadLessons call made before any origin load sends a count of 0.
     */
    private List<Lesson> originLessons = new ArrayList<>();

    public ChangeCourseRemoteDataSource(String courseId, Context context) {
        this.courseId = courseId;
        this.context = context;
    }

    @Override
    public void loadCourse(final CourseLoadCallback callback) {
        ChangeCourseDetailTask task = new ChangeCourseDetailTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object o, Exception e) {
                // The untyped result is cast to the detail result type. A null result casts
                // without error and is then handled as a failure.
                ChangeCourseDetailResult result = (ChangeCourseDetailResult) o;
                handleResult(task, result, e);
            }

            public void handleResult(TaskCallback<ChangeCourseDetailResult> task, ChangeCourseDetailResult result, Exception e) {
                // Anything other than a non-null successful result counts as failure. In either
                // case onCourseFinished follows, so the presenter's counter always moves.
                if (result != null && result.isSuccess()) {
                    ArrangingCourse course = result.convertToCourse();
                    callback.onCourseLoaded(course);
                } else {
                    callback.onCourseFailed();
                }
                callback.onCourseFinished();
            }

            @Override
            public void onCancel() {

            }
        }, courseId);
        task.execute();
    }

    @Override
    public void loadOriginLessons(final OriginLessonsCallback callback) {
        // After the course id, this first request passes "0" and "1000", whereas loadLessons
        // passes the held count and "20".
        ChangeCourseOriginListTask task = new ChangeCourseOriginListTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object o, Exception e) {
                ChangeCourseOriginListResult result = (ChangeCourseOriginListResult) o;
                handleResult(task, result, e);
            }

            public void handleResult(TaskCallback<ChangeCourseOriginListResult> task, ChangeCourseOriginListResult result, Exception e) {
                // A successful reply with no lessons is reported as a failure, not as empty, so
                // the first load needs at least one lesson to succeed.
                if (result != null && result.isSuccess()) {
                    List<Lesson> lessons = result.convertToLessons();
                    if (lessons != null && lessons.size() > 0) {
                        callback.onOriginLessonsLoaded(lessons);
                        // The stored list is the same object handed to the callback, so later
                        // appends also appear in the list the callback received.
                        originLessons = lessons;
                    } else {
                        callback.onOriginLessonsFailed();
                    }
                } else {
                    callback.onOriginLessonsFailed();
                }
                // Sent after every outcome, including failures, as the completion signal the
                // presenter counts.
                callback.onOriginLessonsEmpty();
            }

            @Override
            public void onCancel() {

            }
        }, courseId, "0", "1000");
        task.execute();
    }

    @Override
    public void loadLessons(final LessonsLoadCallback callback) {
        // The held-lesson count is read when the task is built, so lessons from an earlier call
        // that has not yet completed are not included in it.
        ChangeCourseOriginListTask task = new ChangeCourseOriginListTask(context, new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object o, Exception e) {
                ChangeCourseOriginListResult result = (ChangeCourseOriginListResult) o;
                handleResult(task, result, e);
            }

            public void handleResult(TaskCallback<ChangeCourseOriginListResult> task, ChangeCourseOriginListResult result, Exception e) {
                if (result != null && result.isSuccess()) {
                    List<Lesson> lessons = result.convertToLessons();
                    // Unlike the first load, an empty reply maps to onLessonsEmpty, and no
                    // completion callback is sent here.
                    if (lessons != null && lessons.size() > 0) {
                        callback.onLessonsLoaded(lessons);
                        // Appended after the callback runs, so the next request's count includes
                        // this page.
                        originLessons.addAll(lessons);
                    } else {
                        callback.onLessonsEmpty();
                    }
                } else {
                    callback.onLessonsFailed();
                }
            }

            @Override
            public void onCancel() {

            }
        }, courseId, "" + originLessons.size(), "20");
        task.execute();
    }
}
