/*
 * Drives a GetSettingInfoView from GetSettingInfoModel's callbacks; requestSettingInfo only starts
 * the model's fetch. onStart, onSuccess, onError and onComplete each call hideLoading first, then
 * show a network error, the info, nothing more, or a failure. onFinish and onCancel leave loading
 * as it is.
 */
package com.peltaren.teacher.activity.iwantopencourse.getsettinginfo;

import android.content.Context;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.user.SettingInfo;
import com.peltaren.teacher.utils.callback.RequestCallback;

public class GetSettingInfoPresenterImpl implements GetSettingInfoContract.GetSettingInfoPresenter, RequestCallback<SettingInfo> {
    private GetSettingInfoContract.GetSettingInfoView view;
    private GetSettingInfoContract.GetSettingModel model;

    public GetSettingInfoPresenterImpl(GetSettingInfoContract.GetSettingInfoView view, Context context) {
        this.model = new GetSettingInfoModel(context,this);
        this.view = view;
    }

    @Override
    public void onStart() {
        view.hideLoading();
        view.onSettingInfoNetworkError();
    }

    @Override
    public void onSuccess(SettingInfo data) {
        view.hideLoading();
        view.showSettingInfo(data);
    }

    @Override
    public void onError() {
        view.hideLoading();
    }

    @Override
    public void onFinish() {
        // The model calls this at task start, so the view's empty state is set before any result
        // callback.
        view.onSettingInfoEmpty();
    }

    @Override
    public void onComplete(HttpResult result) {
        view.hideLoading();
        view.onSettingInfoFailed(result);
    }

    @Override
    public void onCancel() {
        // Cancel reports a failure with a null HttpResult, so onSettingInfoFailed must accept
        // null.
        view.onSettingInfoFailed(null);
    }

    @Override
    public void requestSettingInfo() {
        model.getSettingInfo();
    }
}
