/*
 * Receives xUtils upload callbacks carrying a String response body. onStart shows progress, and
 * onSuccess and onFailure hide it. onSuccess also parses the body as JSON into an HttpResult with
 * Gson and passes it to handleResult. Subclasses can override isProgressEnabled or
 * isCallbackEnabled, both true by default, to skip the progress or parsing steps; the overrides
 * are @CallSuper, so subclass versions must call through.
 */
package com.peltaren.teacher.utils.pictureupload;

import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.hq.hqlib.types.HttpResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class UploadCallback extends RequestCallBack<String> {

    @CallSuper
    @Override
    public void onStart() {
        if (isProgressEnabled()) {
            showProgress();
        }
    }

    @CallSuper
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (isProgressEnabled()) {
            hideProgress();
        }

        if (isCallbackEnabled()) {
            Gson gson = new Gson();
            // String.valueOf turns a null body into "null", which Gson reads as a null HttpResult,
            // and handleResult returns early on null.
            HttpResult result = gson.fromJson(String.valueOf(responseInfo.result),
                    HttpResult.class);
            handleResult(result);
        }
    }

    @CallSuper
    @Override
    public void onFailure(HttpException error, String msg) {
        if (isProgressEnabled()) {
            hideProgress();
        }

        if (error.getExceptionCode() == 0) {
        }
    }

    @CallSuper
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    public boolean isProgressEnabled() {
        return true;
    }

    public boolean isCallbackEnabled() {
        return true;
    }

    private void showProgress() {

    }

    private void hideProgress() {

    }


    private void handleResult(HttpResult result) {
    if (result == null || !result.isSuccess()) {
      return;
    }

  }

}
