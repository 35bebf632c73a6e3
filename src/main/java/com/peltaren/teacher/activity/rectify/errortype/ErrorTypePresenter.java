package com.peltaren.teacher.activity.rectify.errortype;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ErrorType;
import com.peltaren.teacher.utils.callback.RequestCallback;

import java.util.List;

public class ErrorTypePresenter implements ErrorTypeContract.Presenter,
        RequestCallback<List<ErrorType>> {

    private ErrorTypeContract.ErrorTypeModel model;
    private ErrorTypeContract.ErrorTypeView view;

    public ErrorTypePresenter(ErrorTypeContract.ErrorTypeView view, Context context) {
        this.view = view;
        this.model = new ErrorTypeModel(context, this);
    }

    @Override
    public void onStart() {
        view.hideLoading();
        view.hideContent();
        view.showErrorView();
    }

    @Override
    public void onSuccess(List<ErrorType> result) {
        view.onDataLoaded(result);
        view.hideErrorView();
        view.hideLoading();
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.hideErrorView();
        view.showEmpty();
    }

    @Override
    public void onFinish() {
        view.showLoading();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        view.showRequestError(result);
    }

    @Override
    public void onCancel() {
        view.hideLoading();
    }

    @Override
    public void load() {
        model.loadErrorTypes();
    }
}
