/*
 * Declares the view, model and presenter interfaces for loading setting info: the presenter starts
 * the model's fetch, and the view receives the info, an empty or failed state, a network error, or
 * a hide-loading call.
 */
package com.peltaren.teacher.activity.iwantopencourse.getsettinginfo;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.user.SettingInfo;

public interface GetSettingInfoContract {
    /**
     * 获取设置信息的view
     */
    interface GetSettingInfoView {
        void onSettingInfoNetworkError();
        void hideLoading();
        void showSettingInfo(SettingInfo info);
        void onSettingInfoEmpty();
        void onSettingInfoFailed(HttpResult result);
    }

    /**
     * 获取设置信息的model
     */
    interface GetSettingModel {
        void getSettingInfo();
    }

    /**
     * 获取设置信息的presenter
     */
    interface GetSettingInfoPresenter {
        void requestSettingInfo();
    }
}
