package com.peltaren.teacher.utils.callback;

import com.hq.hqlib.types.HttpResult;

/**
 * Hooks for one load. onComplete gets the raw HttpResult, and onSuccess gets typed data.
 */
public interface LoadCallback<T> {

    void onStart();

    void onComplete(HttpResult result);

    void onSuccess(T data);

    void onError();

    void onFinish();

    void onCancel();

}
