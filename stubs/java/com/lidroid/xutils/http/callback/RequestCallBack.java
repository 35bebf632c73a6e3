/* Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): RequestCallBack, the
 * callbacks of a request, all called on the main thread. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    private int rate = 1000;

    public RequestCallBack() {
    }

    /** The tag is not used here. */
    public RequestCallBack(Object userTag) {
    }

    /** Least time in ms between two onLoading calls. */
    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getRate() {
        return rate;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
