/*
 * Declares nothing of its own and passes context, callback and result class up unchanged.
 */
package com.peltaren.teacher.api;

import android.content.Context;

import com.hq.hqlib.task.TaskCallback;

/**
 * Base of the teacher's finance requests; the same as ApiRequest.
 */
public abstract class TeacherApiRequest<T> extends ApiRequest<T> {

    public TeacherApiRequest(Context context, TaskCallback<T> callback, Class<T> resultClass) {
        super(context, callback, resultClass);
    }
}
