package com.zennotor.common.activtiy.basemodule.basefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 实现Fragment懒加载功能的基类。
 * 子类可重写onLazyLoad, onVisible等方法。
 */
public class LazyFragment extends Fragment {

    private boolean loaded;
    private boolean viewCreated;
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it. Loading is attempted before onVisible is
        // called.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    /**
     * Needs both a visible hint and a created view, whichever comes last. onFirstVisible runs
     * every time both hold. onLazyLoad runs only once per created view, because loaded is reset
     * when the view is destroyed.
     */
    private void loadIfReady() {
        if (userVisible && viewCreated) {
            onFirstVisible();
            if (!loaded) {
                onLazyLoad();
                loaded = true;
            }
        }
    }

    /**
     * Fragment对用户可见且view也创建后的加载。
     */
    protected void onLazyLoad() {

    }

    protected void onFirstVisible() {

    }

    protected void onVisible() {

    }

    protected void onInvisible() {

    }
}
