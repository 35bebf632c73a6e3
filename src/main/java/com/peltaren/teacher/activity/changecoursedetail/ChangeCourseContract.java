/*
 * Declares the three roles of the change-course detail screen. A presenter starts the page and
 * pages in more lessons. A view is driven through loading, content, error and lesson-list states.
 * A data source reports each request through its own callback interface.
 */
package com.peltaren.teacher.activity.changecoursedetail;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public class ChangeCourseContract {
    interface Presenter {
        void start();

        void loadMoreLessons();
    }

    interface View {
        void showLoadFailed();

        void showCourse(ArrangingCourse course, List<Lesson> lessons);

        void showLessons(List<Lesson> lessons);

        void showErrorMessage(String message);

        void setEditable(boolean able);

        void showContent();

        void showLoading();

        void hideLoading();

        void showLessonsError();

        void showLessonsEmpty();

        void hideLessonsLoading();
    }

    interface DataSource {
        void loadCourse(CourseLoadCallback callback);

        void loadOriginLessons(OriginLessonsCallback callback);

        void loadLessons(LessonsLoadCallback callback);

        /**
         * In the remote source, onCourseFinished follows either onCourseLoaded or onCourseFailed,
         * and the presenter counts it as that request's completion.
         */
        interface CourseLoadCallback {
            void onCourseLoaded(ArrangingCourse course);

            void onCourseFailed();

            void onCourseFinished();
        }

        interface OriginLessonsCallback {
            void onOriginLessonsLoaded(List<Lesson> lessons);

            void onOriginLessonsFailed();

            void onOriginLessonsEmpty();
        }

        interface LessonsLoadCallback {
            void onLessonsLoaded(List<Lesson> lessons);

            void onLessonsFailed();

            void onLessonsEmpty();
        }
    }
}
