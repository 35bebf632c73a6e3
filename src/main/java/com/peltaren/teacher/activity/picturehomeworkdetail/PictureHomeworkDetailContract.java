/*
 * Declares three roles for the photo homework screen: the view only changes what is visible, the
 * presenter turns one load request into view calls, and the model fetches data and reports back
 * through LoadCallback's outcomes.
 */
package com.peltaren.teacher.activity.picturehomeworkdetail;

import com.zennotor.common.model.HomeworkEvaluation;

import java.util.List;

/**
 * -照片作业详情-
 */

public interface PictureHomeworkDetailContract {

    interface PictureHomeworkDetailView {

        void showLoading();

        void hideLoading();

        void showError();

        void hideError();

        void showEmptyAnswers();

        void showAnswerGrid();

        void setToolbarTitle(String title);

        void showQuestions(List<String> url);

        void showAnswers(List<String> url);

        void showEvaluation(HomeworkEvaluation evaluation);

        void hideEvaluation();

        void showRightButton();

        void hideRightButton();

        void showRightTopText();

        void hideRightTopText();
    }

    interface Presenter {
        void loadHomework(String homeworkId);
    }

    interface Model {

        interface LoadCallback {

            /**
             * question carries the homework title; questions and answers are image URL lists,
             * answers must not be null because the presenter reads its size, and evaluation may be
             * null.
             */
            void onSuccess(String question, List<String> questions, List<String> answers, HomeworkEvaluation evaluation);

            /**
             * The model uses this when the task yields no result at all, and the view then shows
             * its error panel.
             */
            void onEmpty();

            void onFailure(String errorMessage);

            void onCancel();
        }

        void loadData(String id, LoadCallback callback);
    }
}
