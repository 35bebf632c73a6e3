/*
 * Coordinates loading of the change-course detail page. start fires the course request and the
 * origin-lesson request together and shows the page only after both report completion. Each
 * callback either stores its result or raises the shared failure flag. The completion callbacks
 * count down a pending counter inside a synchronized method. loadMoreLessons does not touch this
 * state and passes each page of results straight to the view.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import android.content.Context;
import android.util.Log;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.peltaren.teacher.R;

import java.util.List;

public class ChangeCoursePresenter implements ChangeCourseContract.Presenter {
    private Context context;
    private ChangeCourseContract.View view;
    private ChangeCourseContract.DataSource dataSource;

    private ArrangingCourse course;
    private List<Lesson> lessons;
    private boolean loadFailed;
    /**
     * Set to 2 by start, one per request. Each completion callback decrements it once.
     */
    private int pendingRequests;


    public ChangeCoursePresenter(String courseId, Context context, ChangeCourseContract.View view) {
        this.context = context;
        this.view = view;
        // The data source is always the remote one, built for this course id.
        this.dataSource = new ChangeCourseRemoteDataSource(courseId, context);
    }

    @Override
    public void start() {
        view.showLoading();
        // Both values are reset before the requests fire, so a repeated start does not carry over
        // an earlier failure or count.
        loadFailed = false;
        pendingRequests = 2;
        dataSource.loadCourse(new ChangeCourseContract.DataSource.CourseLoadCallback() {
            @Override
            public void onCourseLoaded(ArrangingCourse course) {
                ChangeCoursePresenter.this.course = course;
            }

            @Override
            public void onCourseFailed() {
                loadFailed = true;
            }

            @Override
            public void onCourseFinished() {
                onRequestDone();
            }
        });
        dataSource.loadOriginLessons(new ChangeCourseContract.DataSource.OriginLessonsCallback() {
            @Override
            public void onOriginLessonsLoaded(List<Lesson> lessons) {
                ChangeCoursePresenter.this.lessons = lessons;
            }

            @Override
            public void onOriginLessonsFailed() {
                loadFailed = true;
            }

            @Override
            public void onOriginLessonsEmpty() {
                onRequestDone();
            }
        });
    }

    @Override
    public void loadMoreLessons() {
        dataSource.loadLessons(new ChangeCourseContract.DataSource.LessonsLoadCallback() {
            @Override
            public void onLessonsLoaded(List<Lesson> lessons) {
                // hideLessonsLoading is called only on success; the failure and empty outcomes go
                // to their own view calls.
                view.hideLessonsLoading();
                view.showLessons(lessons);
            }

            @Override
            public void onLessonsFailed() {
                view.showLessonsError();
            }

            @Override
            public void onLessonsEmpty() {
                view.showLessonsEmpty();
            }
        });
    }

    // The page is shown only after both parallel requests have returned.
    private synchronized void onRequestDone() {
        decrementPending();
        Log.d("课程详情页面4个网络请求监控", "已收到一个网络任务返回,剩余" + pendingRequests + "个任务");
        if (allRequestsDone()) {
            view.hideLoading();
            // If the course arrived but the lesson request failed, only an error message is shown.
            // Without the course, the whole page switches to the load-failed state.
            if (loadFailed) {
                if (hasCourse()) {
                    view.showErrorMessage(context.getString(R.string.network_error));
                } else {
                    view.showLoadFailed();
                }
            } else {
                // Reached only when neither request failed, so course is non-null here. A promoter
                // value of "1" makes the page editable.
                updateEditable();
                view.showContent();
                view.showCourse(course, lessons);
            }
        }
    }

    private boolean hasCourse() {
        return course != null;
    }

    private void decrementPending() {
        pendingRequests--;
    }

    private boolean allRequestsDone() {
        return pendingRequests == 0;
    }

    private void updateEditable() {
        view.setEditable(course.getPromoter().equals("1"));
    }
}
