/*
 * Declares the three roles of the arranged-course detail screen: a presenter with a single load
 * entry point, a model that fetches the course detail and its lessons asynchronously, and a view
 * that the presenter moves between loading, error and content states.
 */
package com.peltaren.teacher.activity.arrangecoursedetail;

import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;

import java.util.List;

public interface ArrangeCourseDetailContract {

    interface ArrangeCourseDetailPresenter {
        void load();
    }

    interface ArrangeCourseDetailModel {

        void loadLessons(LessonListCallback callback);

        void loadDetail(DetailCallback callback);

        /**
         * ArrangeCourseDetailModelImpl reports either onCourse or onFailure, and then onFinished.
         */
        interface DetailCallback {
            void onFailure();

            void onCourse(ArrangingCourse arrangingCourse);

            void onFinished();
        }

        interface LessonListCallback {
            void onFailure();

            void onLessons(List<Lesson> list);

            void onFinished();
        }
    }

    interface ArrangeCourseDetailView {
        void setEditable(boolean editable);

        void showContent();

        void showCourse(ArrangingCourse course, List<Lesson> lessons);

        void showLoading();

        void hideLoading();

        void showErrorMessage(String message);

        void showLoadError();
    }
}
