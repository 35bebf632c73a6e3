/*
 * Keeps the accumulated homework list and turns model callbacks into view calls. loadHomeworks
 * resets the list and requests the first page. onHomeworksLoaded appends a page and chooses
 * between the empty state, the list, and the no-more-data state. attachView and setModel must both
 * run before loadHomeworks, which uses view and model.
 */
package com.peltaren.teacher.activity.lessondetail.lessondetail.fragments.homework;

import com.zennotor.common.model.Homework;

import java.util.ArrayList;

public class HomeworkListPresenter implements HomeworkListContract.Presenter {
    HomeworkListContract.View view;
    HomeworkListContract.Model model;
    /**
     * Expected page length. For example, a page of 12 items triggers showNoMoreData, while a full
     * page of 20 does not.
     */
    private final int pageSize = 20;
    ArrayList<Homework> homeworks = new ArrayList<>();

    public HomeworkListPresenter() {

    }

    @Override
    public void attachView(HomeworkListContract.View view) {
        this.view = view;
    }

    @Override
    public void setModel(HomeworkListContract.Model model) {
        this.model = model;
    }

    @Override
    public void loadHomeworks() {
        view.showLoading();
        homeworks.clear();
        model.getHomeworkData(0);
    }

    @Override
    public void onLoadFailed(String message) {
        view.hideLoading();
        // With earlier items already shown, a failure only raises a toast; with none, the full
        // network error view replaces the content.
        if (homeworks != null && homeworks.size() > 0) {
            view.showErrorToast();
        } else {
            view.showNetworkError();
        }
    }

    @Override
    public void onCancelled() {
        view.hideLoading();
        view.onCancelled();
    }

    @Override
    public void onHomeworksLoaded(ArrayList<Homework> homeworks) {
        view.hideLoading();
        if (homeworks == null) {
            homeworks = new ArrayList<>();
        }
        this.homeworks.addAll(homeworks);
        if (this.homeworks.size() <= 0) {
            view.showEmpty();
        } else {
            view.showHomeworks(this.homeworks);
            // a page shorter than the page size is the last one
            if (homeworks.size() < pageSize) {
                view.showNoMoreData();
            }
        }
    }
}
