/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the listener form of
 * TaskCallback; its TaskCallback methods hand on to the listener's own. */
package com.hq.hqlib.task;

public interface TaskListener<T> extends TaskCallback<T> {
    void onTaskStart(TaskListener<T> task);

    void onTaskComplete(TaskListener<T> task, T result, Exception e);

    @Override
    default void onTaskStart(TaskCallback<T> task) {
        onTaskStart(this);
    }

    @Override
    default void onTaskComplete(TaskCallback<T> task, T result, Exception e) {
        onTaskComplete(this, result, e);
    }
}
