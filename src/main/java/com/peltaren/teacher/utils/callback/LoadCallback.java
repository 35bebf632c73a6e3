package com.peltaren.teacher.utils.callback;

/**
 * The error-type screen's callback for one load: the hooks of a RequestCallback.
 */
public interface LoadCallback<T> extends RequestCallback<T> {

}
