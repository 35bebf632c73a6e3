package com.peltaren.teacher.utils.callback;

import com.hq.hqlib.types.HttpResult;

/**
 * What a view shows while its data of type T loads: loading, the data, empty, a network error or
 * a refused request.
 */
public interface DataCallback<T> {

    void showLoading();

    void hideLoading();

    void onDataLoaded(T content);

    void showEmpty();

    void hideContent();

    void showErrorView();

    void hideErrorView();

    void showLoadError();

    void showRequestError(HttpResult result);
}
