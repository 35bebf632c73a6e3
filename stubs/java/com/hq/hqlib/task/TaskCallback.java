/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the request callback.
 * Called on the main thread: onTaskStart at execute, then onTaskComplete once, or onCancel (and nothing after it). */
package com.hq.hqlib.task;

public interface TaskCallback<T> {
    void onTaskStart(TaskCallback<T> task);

    void onTaskComplete(TaskCallback<T> task, T result, Exception e);

    void onCancel();
}
