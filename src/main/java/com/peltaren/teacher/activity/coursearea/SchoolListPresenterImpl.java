/*
 * Connects the school list screen to a SchoolListModel: load requests go to the model, and the
 * model's callbacks become view updates. The constructor hands this object to the model as both of
 * its listeners, so first-page and load-more results both come back through the methods here.
 * onSuccess replaces the whole list through setData, while onData appends a page through showData;
 * both then mark the load-more footer completed. The view is fixed at construction, and every
 * callback calls it directly.
 */
package com.peltaren.teacher.activity.coursearea;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.schoolarea.School;
import com.peltaren.teacher.utils.mvp.LoadListener;
import com.peltaren.teacher.utils.callback.ViewCallback;

import java.util.List;

/**
 * 社区学堂 presenter 实现
 */
public class SchoolListPresenterImpl implements SchoolListContract.SchoolListLoader, ViewCallback<List<School>>, LoadListener<List<School>> {
    private SchoolListContract.Model model;
    private SchoolListContract.SchoolListView view;

    public SchoolListPresenterImpl(SchoolListContract.SchoolListView view) {
        this.view = view;
        model = new SchoolListModel(this, this);
    }

    /**
     * The activity sends "0" from its own loadSchools and the current list size from load-more.
     * With 40 schools shown, the offset is "40" and getMoreSchool runs; rows is "20" in both
     * activity calls.
     */
    @Override
    public void loadSchools(Context context, String offset, String rows, Double longitude, Double latitude) {
        // offset "0" loads the first page, any other offset loads more
        if (offset.equals("0")) {
            model.getSchoolList(context, offset, rows, longitude, latitude);
        } else {
            model.getMoreSchool(context, offset, rows, longitude, latitude);
        }
    }


    @Override
    public void onStart() {
        view.hideLoading();
        view.hideEmptyView();
        view.showErrorView();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        view.showErrorMessage(result);
    }


    @Override
    public void onData(List<School> schools) {
        view.hideLoading();
        view.hideErrorView();
        view.showData(schools);
        view.hideEmptyView();
        // Ends the load-more footer state, so scrolling to the end loads the next page.
        view.showContent();
    }

    /**
     * An empty first page empties the list and shows the empty view, not the error view.
     */
    @Override
    public void onError() {
        view.hideLoading();
        view.hideErrorView();
        view.hideList();
        view.showEmptyView();
    }

    @Override
    public void onSuccess(List<School> schoolList) {
        view.hideLoading();
        view.hideErrorView();
        view.hideEmptyView();
        view.setData(schoolList);
        view.showContent();
    }

    @Override
    public void onFinish() {
        view.showLoading();
    }

    @Override
    public void showLoading() {
        view.hideProgress();
    }

    @Override
    public void hideLoading() {
        view.showEmpty();
    }

    @Override
    public void showError() {
        view.showProgress();
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }
}
