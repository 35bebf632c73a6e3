/*
 * Drives the course detail screen by running the detail and lesson loads together and updating the
 * view once both have reported. load shows a loading state and starts both requests. Their
 * callbacks record the course, the lessons or a failure flag in shared fields, and each onFinished
 * counts pendingTasks down. When the count reaches zero, the view hides loading and shows either
 * an error or the course with its lessons.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import android.content.Context;
import android.util.Log;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.R;

import java.util.List;

public class ArrangeCourseDetailPresenterImpl implements ArrangeCourseDetailContract.ArrangeCourseDetailPresenter {

    private ArrangeCourseDetailContract.ArrangeCourseDetailModel model;
    private ArrangeCourseDetailContract.ArrangeCourseDetailView view;
    private String courseId;
    private Context context;
    private int pendingTasks;
    private boolean failed;
    /**
     * Not cleared by load, so a course kept from an earlier load still counts in hasCourse.
     */
    private ArrangingCourse course;
    private List<Lesson> lessons;

    public ArrangeCourseDetailPresenterImpl(String courseId,
                                            Context context,
                                            ArrangeCourseDetailContract.ArrangeCourseDetailView view) {
        this.courseId = courseId;
        this.model = new ArrangeCourseDetailModelImpl(courseId, context);
        this.view = view;
        this.context = context;
    }

    @Override
    public void load() {
        view.showLoading();
        failed = false;
        // Set before either request starts, so a completion reported during the call still counts
        // down from 2.
        pendingTasks = 2;
        model.loadDetail(new ArrangeCourseDetailContract.ArrangeCourseDetailModel.DetailCallback() {
            @Override
            public void onFailure() {
                failed = true;
            }

            @Override
            public void onCourse(ArrangingCourse arrangingCourse) {
                course = arrangingCourse;
            }

            @Override
            public void onFinished() {
                onTaskFinished();
            }
        });

        model.loadLessons(new ArrangeCourseDetailContract.ArrangeCourseDetailModel.LessonListCallback() {
            @Override
            public void onFailure() {
                failed = true;
            }

            @Override
            public void onLessons(List<Lesson> lessonList) {
                lessons = lessonList;
            }

            @Override
            public void onFinished() {
                onTaskFinished();
            }
        });
    }

    /**
     * Synchronized so the two completions decrement and test the counter one at a time. Example:
     * the detail succeeds, then the lessons fail; the count goes 2 to 1, then to 0 with failed
     * true and course set, so the network error message is shown.
     */
    private synchronized void onTaskFinished() {
        decrementPending();
        Log.d("课程详情页面4个网络请求监控", "已收到一个网络任务返回,剩余" + pendingTasks + "个任务");
        if (allTasksDone()) {
            view.hideLoading();
            if (failed) {
                // When a course was obtained, only a message is shown; with no course, the full
                // load-error state is shown.
                if (hasCourse()) {
                    view.showErrorMessage(context.getString(R.string.network_error));
                } else {
                    view.showLoadError();
                }
            } else {
                applyEditState();
                view.showContent();
                view.showCourse(course, lessons);
            }
        }
    }

    private void applyEditState() {
        // On this path the detail load succeeded, so course is set; editing is enabled only when
        // its status is "1".
        view.setEditable("1".equals(course.getStatus()));
    }

    private boolean hasCourse() {
        return course != null;
    }

    private void decrementPending() {
        pendingTasks--;
    }

    private boolean allTasksDone() {
        return pendingTasks == 0;
    }
}
