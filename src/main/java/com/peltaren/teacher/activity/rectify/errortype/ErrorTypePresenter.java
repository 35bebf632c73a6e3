/*
 * Connects the error-type view to an ErrorTypeModel by acting as the model's LoadCallback, turning
 * each callback into a set of view changes. load starts a request; the callbacks then switch the
 * view between loading, list, empty and error displays.
 */
package com.peltaren.teacher.activity.rectify.errortype;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ErrorType;
import com.peltaren.teacher.utils.callback.LoadCallback;

import java.util.List;

public class ErrorTypePresenter implements ErrorTypeContract.Presenter,
        LoadCallback<List<ErrorType>> {

    private ErrorTypeContract.ErrorTypeModel model;
    private ErrorTypeContract.ErrorTypeView view;

    public ErrorTypePresenter(ErrorTypeContract.ErrorTypeView view, Context context) {
        this.view = view;
        // Passing this before the constructor finishes works because the model only stores it, and
        // callbacks arrive only after load.
        this.model = new ErrorTypeModel(context, this);
    }

    @Override
    public void onStart() {
        view.hideLoading();
        view.hideList();
        view.showErrorView();
    }

    @Override
    public void onSuccess(List<ErrorType> result) {
        view.showData(result);
        view.showList();
        view.hideLoading();
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showList();
        view.showEmpty();
    }

    @Override
    public void onFinish() {
        view.hideErrorView();
        view.showLoading();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        view.showErrorMessage(result);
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
