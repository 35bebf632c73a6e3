/*
 * Fetches setting info with a SettingInfoTask and reports each stage to a
 * RequestCallback<SettingInfo>. Task start calls onFinish. A successful result that converts to a
 * non-null SettingInfo calls onSuccess, a null conversion calls onError, a non-success result
 * calls onComplete, a null result calls onStart, and cancel calls onCancel. Each getSettingInfo
 * call runs a new task.
 */
package com.peltaren.teacher.activity.iwantopencourse.getsettinginfo;

import android.content.Context;

import com.peltaren.teacher.model.user.SettingInfo;
import com.peltaren.teacher.task.teacher.info.setting.SettingInfoResult;
import com.peltaren.teacher.task.teacher.info.setting.SettingInfoTask;
import com.peltaren.teacher.utils.callback.RequestCallback;

public class GetSettingInfoModel implements GetSettingInfoContract.GetSettingModel {

    private Context context;
    private RequestCallback<SettingInfo> callBack;

    public GetSettingInfoModel(Context context, RequestCallback<SettingInfo> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public void getSettingInfo() {
        new SettingInfoTask(this.context, new com.hq.hqlib.task.TaskCallback() {
            @Override
            public void onTaskStart(com.hq.hqlib.task.TaskCallback callBack) {
                // This callback fires at task start, before any result arrives;
                // GetSettingInfoPresenterImpl maps it to onSettingInfoEmpty.
                GetSettingInfoModel.this.callBack.onFinish();
            }

            @Override
            public void onCancel() {
                GetSettingInfoModel.this.callBack.onCancel();
            }

            @Override
            public void onTaskComplete(com.hq.hqlib.task.TaskCallback callBack, Object data, Exception e) {
                // The task result is cast to SettingInfoResult; the exception argument is passed
                // along but handleResult does not read it.
                handleResult(callBack, (SettingInfoResult) data, e);
            }

            public void handleResult(com.hq.hqlib.task.TaskCallback<SettingInfoResult> callBack, SettingInfoResult result, Exception e) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // A success flag alone is not enough: the result must also convert to a
                        // non-null SettingInfo, or onError is reported instead of onSuccess.
                        SettingInfo info = result.convertToSettingInfo();
                        if (info != null) {
                            GetSettingInfoModel.this.callBack.onSuccess(info);
                        } else {
                            GetSettingInfoModel.this.callBack.onError();
                        }
                    } else {
                        // onComplete takes an HttpResult, so the failed SettingInfoResult is
                        // passed through as it is, failure details included.
                        GetSettingInfoModel.this.callBack.onComplete(result);
                    }
                } else {
                    // no result: request did not get through
                    GetSettingInfoModel.this.callBack.onStart();
                }
            }
        }).execute();
    }
}
