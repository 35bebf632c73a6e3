/*
 * Sends nothing itself: start walks the list by index and wraps each step's listener, so the
 * step's completion either starts the next step or ends the whole chain. current names the step in
 * flight, which cancel uses to stop it. Each step's own listener is put back once the step
 * finishes or is cancelled.
 */
package com.peltaren.teacher.api;

import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.LoginProcessResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs its requests one after another in the order added, each with its own callback. Its own callback
 * gets onTaskStart once and onTaskComplete once: the last result if every step succeeded, else the
 * failing step's result and exception (the steps after it do not run).
 */
public class SimpleApiRequest extends com.zennotor.common.async.ApiRequest<HttpResult> {
    /** The login flow's status, which LoginBaseActivity hands to its login result. */
    private static LoginProcessResult.LoginStatus status = LoginProcessResult.LoginStatus.Normal;

    private final List<com.zennotor.common.async.ApiRequest<?>> tasks = new ArrayList<>();
    private com.zennotor.common.async.ApiRequest<?> current;

    public SimpleApiRequest(Context context, TaskCallback callback) {
        super(context, callback, HttpResult.class);
    }

    public static void setStatus(LoginProcessResult.LoginStatus loginStatus) {
        status = loginStatus;
    }

    public static LoginProcessResult.LoginStatus getStatus() {
        return status;
    }

    public SimpleApiRequest addTasks(com.zennotor.common.async.ApiRequest<?>... requests) {
        Collections.addAll(tasks, requests);
        return this;
    }

    public SimpleApiRequest chain(com.zennotor.common.async.ApiRequest<?>... requests) {
        return addTasks(requests);
    }

    @Override
    protected void addParam(List<RequestParam> params) {
    }

    @Override
    protected String getPath() {
        return null;
    }

    @Override
    protected void start() {
        // The empty HttpResult is what an empty list completes with.
        runFrom(0, new HttpResult());
    }

    private <R> void runFrom(final int index, Object lastResult) {
        if (index == tasks.size()) {
            current = null;
            HttpResult result = lastResult instanceof HttpResult ? (HttpResult) lastResult : new HttpResult();
            // Only an empty list reaches here at index 0 and gets a success state; otherwise the
            // last step's result is passed on as it is, or a fresh HttpResult when it is not one.
            if (index == 0) {
                result.setState(HttpResult.STATE_SUCCESS);
            }
            complete(result, null);
            return;
        }
        @SuppressWarnings("unchecked")
        final com.zennotor.common.async.ApiRequest<R> task = (com.zennotor.common.async.ApiRequest<R>) tasks.get(index);
        // The step's own listener is kept so it still hears about its start and end, and is
        // restored so the step is left as it was.
        final TaskCallback<R> own = task.getTaskListener();
        task.setTaskListener(new TaskCallback<R>() {
            @Override
            public void onTaskStart(TaskCallback<R> t) {
                if (own != null) {
                    own.onTaskStart(own);
                }
            }

            @Override
            public void onTaskComplete(TaskCallback<R> t, R result, Exception e) {
                task.setTaskListener(own);
                if (own != null) {
                    own.onTaskComplete(own, result, e);
                }
                // A null result without an exception also stops the chain, completing with null
                // and no exception.
                if (e == null && result != null) {
                    runFrom(index + 1, result);
                } else {
                    current = null;
                    complete(result instanceof HttpResult ? (HttpResult) result : null, e);
                }
            }

            @Override
            public void onCancel() {
                task.setTaskListener(own);
                if (own != null) {
                    own.onCancel();
                }
                // cancel() clears current before cancelling the step, so a cancel started by the
                // chain does not come back here and cancel twice; only a cancel from the step
                // itself cancels the chain.
                if (current == task) {
                    SimpleApiRequest.this.cancel();
                }
            }
        });
        // Set before execute so a cancel during the step reaches it.
        current = task;
        task.execute();
    }

    @Override
    public void cancel() {
        com.zennotor.common.async.ApiRequest<?> task = current;
        current = null;
        if (task != null) {
            task.cancel();
        }
        super.cancel();
    }
}
