/*
 * Presenter contract: receives data, toggles progress, and switches between empty and content
 * views.
 */
package com.peltaren.teacher.utils.callback;

public interface Presenter <T> extends DataCallback<T> {

    void setData(T data);

    void showProgress();

    void hideProgress();

    void showEmpty();

    void showContent();

}
