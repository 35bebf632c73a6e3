/*
 * Callback contract that hands data to a view and toggles its loading and error display.
 */
package com.peltaren.teacher.utils.callback;

public interface ViewCallback <T> {

    void onData(T data);

    void showLoading();

    void hideLoading();

    void showError();

}
