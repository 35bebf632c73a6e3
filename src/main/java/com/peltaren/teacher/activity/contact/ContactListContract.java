/*
 * Declares the three roles of the contact screen: the View the presenter drives, the Presenter the
 * activity starts, and the Model that fetches students. The Model reports each load through a
 * LoadCallback with separate success, failure, network-error and empty outcomes.
 */
package com.peltaren.teacher.activity.contact;

import com.zennotor.common.model.Student;

import java.util.List;

public interface ContactListContract {
    interface View {
        void showError();
        void showStudents(List<Student> students);
        void showToast(String msg);
        void hideError();
        void showEmpty();
        void hideEmpty();
        void showLoading();
        void hideLoading();
    }

    interface Presenter {
        void loadData();

    }

    interface Model {
        void loadData(LoadCallback callback);

        void loadMoreData(LoadMoreCallback callback);

        interface LoadCallback {
            void onSuccess(List<Student> students);

            void onFailure(int state, String message);

            void onNetworkError();

            void onEmpty();
        }

        interface LoadMoreCallback {

        }
    }
}
