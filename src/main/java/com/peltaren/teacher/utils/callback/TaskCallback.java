package com.peltaren.teacher.utils.callback;

/**
 * The course-setting presenters' callback for one task. It is a RequestCallback, so a presenter
 * that implements it can be handed to a model that takes a RequestCallback.
 */
public interface TaskCallback<T> extends RequestCallback<T> {

}
