/*
 * Defines the three roles of the course detail screen: the presenter the activity calls, the data
 * source the presenter calls with callbacks, and the view the presenter updates.
 */
package com.peltaren.teacher.activity.coursedetail;

import com.zennotor.common.model.Course;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

/**
 * 教师课程详情页 Mvp Contract
 */
public interface CourseDetailContract {

    interface CourseDetailPresenter {

        void loadMore();

        boolean canEditOutline();

        void loadDetail();
    }

    /**
     * Each request reports back through the callback it is given; the presenter maps each callback
     * method onto view updates.
     */
    interface CourseDetailDataSource {

        void requestDetail(DetailLoadCallback callback);

        void requestLessons(LessonListCallback callback);

        /**
         * Used for paging: onNoMoreData ends the list, and the presenter treats onCancel like a
         * completed page.
         */
        interface LessonListCallback {

            void onLessonsLoaded(List<Lesson> lessons);

            void onNetworkError();

            void onNoMoreData();

            void onCancel();

        }

        /**
         * Network loss and other failures are separate methods, so the presenter can keep earlier
         * content on network loss but handle other failures differently.
         */
        interface DetailLoadCallback {

            void onDetailLoaded(CourseDetailData detailData);

            void onNetworkError();

            void onDetailFailed(Exception e);

        }

    }

    interface CourseDetailView {

        void showCourseDetail(Course course, List<TodoEvent> todoEvents, Lesson currentLesson, Lesson nextLesson,
                List<Lesson> pageLessons);

        void showToast(String message);

        void appendLessons(List<Lesson> lessons);

        void setChangeButtonVisible(boolean b);

        void showErrorView();

        void setBottomButtonsVisible(boolean b);

        void hideErrorView();

        void updateStateView(boolean b);

        void startRefreshing();

        void stopRefreshing();

        void showLoadMoreLoading();

        void showLoadMoreNetworkError();

        void showLoadMoreNoMoreData();

        void showLoadMoreCompleted();

    }
}
