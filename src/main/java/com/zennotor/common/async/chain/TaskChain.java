/*
 * Runs a list of TaskNode requests and reports one combined outcome to a ResultListener once the
 * pending count reaches zero. start resets the shared state and launches nodes in list order until
 * it meets a chained node. Each node's completion callback launches that node's next node, so
 * linked requests run one after another. The results map, errors list, aborted flag and pending
 * count are shared by every callback. finishOne counts pending down, and at zero notifyListener
 * reports abort, errors or success.
 */
package com.zennotor.common.async.chain;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A task handler which can handle multiple inter-dependent tasks
 */
public class TaskChain {
    protected boolean aborted;
    protected List<TaskNode> tasks;
    /**
     * Converted values are keyed by the request's fully qualified class name, so two nodes whose
     * requests share a class write to the same key.
     */
    protected Map<String, Object> results;
    protected List<Exception> errors;
    /**
     * Tasks not yet counted as finished; it is set here and again in start, so start can run the
     * chain more than once.
     */
    protected int pending;
    protected TaskChain.ResultListener listener;
    private boolean cancelled;

    public TaskChain(TaskChain.ResultListener listener, TaskNode... tasks) {
        this.tasks = new ArrayList<>();
        this.results = new ConcurrentHashMap<>();
        this.errors = new ArrayList<>();
        Collections.addAll(this.tasks, tasks);
        pending = tasks.length;
        this.listener = listener;
    }

    public void start() {
        aborted = false;
        cancelled = false;
        pending = tasks.size();
        results.clear();
        errors.clear();

        for (final TaskNode node : tasks) {
            // cancelled is set only by a request's onCancel callback; when it is already true
            // here, the current outcome is reported at once and no more nodes are launched.
            if (cancelled) {
                this.notifyListener();
                cancelled = false;
                break;
            }
            // chained nodes are started by the node they depend on
            if (node.isChained()) {
                // break ends the whole loop, so nodes listed after the first chained one start
                // only if some next link reaches them.
                break;
            }
            runTask(node);
        }
    }

    private void runTask(final TaskNode node) {
        // A null node still counts as one finished task.
        if (node == null) {
            finishOne();
            return;
        }

        final TaskNode next = node.getNext();
        // A skipped node, or one without a request, is not executed; the skip passes down the next
        // links. Example: with A skipped and A→B, B is marked skipped and run, then each calls
        // finishOne, so pending drops by 2.
        if (node.isSkipped() || node.listener == null) {
            if (node.hasNext()) {
                next.setSkipped(true);
                runTask(next);
            }

            finishOne();
            return;
        }

        node.listener.setTaskListener(new TaskCallback() {
            @Override
            public void onTaskStart(TaskCallback task) {

            }

            @Override
            public void onTaskComplete(TaskCallback task, Object output, Exception exception) {
                handleResult(task, (HttpResult) output, exception);
            }

            public void handleResult(TaskCallback task, HttpResult result, Exception exception) {
                if (result == null) {
                    // A null result marks the whole chain aborted, which notifyListener reports
                    // before any errors; the next node still runs.
                    aborted = true;
                } else {
                    if (result.isSuccess()) {
                        // Only successful results are converted, and a null from the converter
                        // leaves no entry in results.
                        Object retValue = node.converter.convert(result);
                        if (retValue != null) {
                            results.put(node.listener.getClass().getName(), retValue);
                        }
                    } else {
                        errors.add(exception);
                    }
                }

                // The next node starts before this node calls finishOne, so pending cannot reach
                // zero while the chain still has linked work.
                if (node.hasNext()) {
                    runTask(next);
                }

                finishOne();
            }

            @Override
            public void onCancel() {
                // onCancel does not call finishOne, so a cancelled task is never counted down.
                cancelled = true;
                errors.add(new Exception(""));
            }
        });
        // The callback is attached before execute so that a completion is always delivered to it.
        node.listener.execute();
    }

    /**
     * synchronized because completions may come from several callbacks; only the call that brings
     * pending to zero notifies the listener.
     */
    protected synchronized void finishOne() {
        pending--;
        if (pending == 0) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (aborted) {
            listener.onAborted();
        } else if (errors.size() > 0) {
            listener.onError(errors);
        } else {
            listener.onSuccess(results);
        }
    }

    public interface ResultListener {
        void onSuccess(Map<String, Object> results);

        void onAborted();

        void onError(List<Exception> errors);
    }
}
