/*
 * Six void hooks; the listener only reacts, and the loader holding it decides which calls are made
 * and in what order.
 */
package com.peltaren.teacher.utils.mvp;

import com.hq.hqlib.types.HttpResult;

/**
 * Outcome of one load, as TeacherInfoLoader reports it: onFinish when the request starts, then one
 * of onSuccess, onError (no data), onComplete (refused by the server), onStart (no result) or
 * onCancel.
 */
public interface LoadListener<T> {

    void onStart();

    void onSuccess(T data);

    void onError();

    void onFinish();

    void onComplete(HttpResult result);

    void onCancel();
}
