/*
 * Base callback for one photo upload; the context is kept only to build the failure toast.
 */
package com.peltaren.teacher.task.elegantPhoto;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltaren.teacher.R;
import com.zennotor.common.utils.ToastUtils;

/**
 * Upload callback of one photo: the screen handles each outcome; a failed upload also tells the
 * user that the network failed.
 */
public class UploadPhotosAndDealErrorCallBack extends RequestCallBack<String> {

    private final Context context;

    public UploadPhotosAndDealErrorCallBack(Context context) {
        this.context = context;
    }

    /**
     * Does nothing; a subclass overrides it to read the upload answer.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }

    /**
     * Shows the same toast whatever the error; a subclass that overrides this must call super to
     * keep it.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(context, context.getString(R.string.network_error));
    }
}
