package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import com.zennotor.common.model.Homework;

import java.util.ArrayList;

/**
 * Contract for the lesson homework list. The presenter drives View, and the Model reports back
 * only through the Presenter callbacks.
 */
interface HomeworkListContract {
    interface View {
        void showLoading();

        void hideLoading();

        void showHomeworks(ArrayList<Homework> homeworks);

        void showNetworkError();

        void showNoMoreData();

        void showErrorToast();

        void showEmpty();

        void onCancelled();
    }

    interface Presenter {
        void attachView(View view);

        void setModel(Model model);

        void loadHomeworks();

        void onHomeworksLoaded(ArrayList<Homework> homeworks);

        void onLoadFailed(String message);

        void onCancelled();
    }

    interface Model {
        /**
         * Returns nothing. The outcome arrives later as onHomeworksLoaded, onLoadFailed or
         * onCancelled on the presenter.
         */
        void getHomeworkData(int offset);
    }
}
