/*
 * Passes its three constructor arguments up unchanged; subclasses still implement the path and
 * parameters themselves.
 */
package com.peltaren.teacher.api;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;

/**
 * Base of requests that take their listener after construction (setTaskListener); the same as ApiRequest.
 */
public abstract class BaseApiTask<T> extends ApiRequest<T> {

    public BaseApiTask(Context context, TaskCallback<T> callback, Class<T> resultClass) {
        super(context, callback, resultClass);
    }
}
