/*
 * Adds nothing to the common base: context, callback and result class go straight to its
 * constructor, and subclasses supply the path and parameters.
 */
package com.peltaren.teacher.api;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;

/**
 * Base of the teacher app's requests (see com.zennotor.common.async.ApiRequest for what a request does).
 */
public abstract class ApiRequest<T> extends com.zennotor.common.async.ApiRequest<T> {

    public ApiRequest(Context context, TaskCallback<T> callback, Class<T> resultClass) {
        super(context, callback, resultClass);
    }
}
