/*
 * Pairs of show and hide calls let the caller move a view between states; every method returns
 * nothing.
 */
package com.peltaren.teacher.utils.callback;

import com.hq.hqlib.types.HttpResult;

/**
 * What a view shows while its data of type T loads: loading, the data, the empty state, the error
 * view of a network failure or the message of a refused request.
 */
public interface DataCallback<T> {

    void showLoading();

    void hideLoading();

    void showData(T data);

    void showEmpty();

    void hideList();

    void showErrorView();

    void hideErrorView();

    void showErrorMessage(HttpResult result);
}
