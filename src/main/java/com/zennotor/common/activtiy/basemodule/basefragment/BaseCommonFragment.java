/*
 * Sets up each screen fragment in one fixed order: it stores the host activity when attached, then
 * routes the fragment arguments to subclass hooks in onCreate, then builds the view in
 * onCreateView. The view is a shared base layout that holds an ErrorView and a frame into which
 * the subclass layout is inflated. An ActivityViewHelper is built from the host activity and that
 * error view, and it receives the fragment's resume and destroy events. Subclasses supply
 * getLayoutId and initView, and may override the parameter hooks and onReload.
 */
package com.zennotor.common.activtiy.basemodule.basefragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.basewidget.DebouncedClickListener;
import com.zennotor.common.activtiy.basemodule.basewidget.ErrorView;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.activtiy.basemodule.helper.BundleParamLoader;
import com.zennotor.common.activtiy.basemodule.helper.ViewHelperOwner;

/**
 * @description: 基类Fragment
 */

public abstract class BaseCommonFragment extends LazyFragment implements ViewHelperOwner {

    /**
     * Set in onAttach and stays null before that, so it can be used from onCreate onward and is
     * ready when onCreateView passes it to the view helper.
     */
    public Activity activity;
    protected ActivityViewHelper viewHelper;
    protected BundleParamLoader argumentParser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argumentParser = new BundleParamLoader();
        // Runs in onCreate, so onStringParam and onParcelableParam fire before onCreateView and
        // initView and can store values for the view setup.
        dispatchArguments();
    }

    private void dispatchArguments() {
        argumentParser.dispatchParams(getArguments(), "FRAGMENT_STRING_PARAM", "FRAGMENT_PARAM",
                new BundleParamLoader.ParamCallback() {
                    @Override
                    public void onStringParam(String param) {
                        BaseCommonFragment.this.onStringParam(param);
                    }

                    @Override
                    public void onParcelableParam(Parcelable param) {
                        // A subclass may throw while reading its Parcelable; the exception is
                        // caught and printed here so it does not escape from onCreate.
                        try {
                            BaseCommonFragment.this.onParcelableParam(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * String类型参数的回调
     *
     * @param param String类型的参数
     */
    protected void onStringParam(@NonNull String param) {

    }

    /**
     * Parcelable类型参数的回调，抛出的异常会被捕获
     *
     * @param param Parcelable类型的参数
     */
    protected void onParcelableParam(@NonNull Parcelable param) throws Exception {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        // Must run before the helper is built, because initErrorView is what assigns errorView,
        // and the helper takes that field as an argument.
        initErrorView(contentView);
        inflateContent(getLayoutId(), contentView, inflater);
        // viewHelper is created only here, so it stays null until the first onCreateView, and
        // onResume, onDestroy and getViewHelper all rely on it.
        viewHelper = new ActivityViewHelper(activity, errorView);
        viewHelper.initFragmentTracker(inflater, container, savedInstanceState);
        initView(contentView, savedInstanceState);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewHelper.onFragmentResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewHelper.onFragmentDestroy();
    }

    private void initErrorView(View view) {
        errorView = (ErrorView) view.findViewById(R.id.error_state_view);
        // The debounced listener filters out repeated quick taps, so a burst of taps on reload
        // should not start several loads.
        errorView.setReloadListener(new DebouncedClickListener() {
            @Override
            protected void onValidClick(View v) {
                onReload();
            }
        });
    }

    /**
     * 点击errorView的重新加载时调用，一般做法为loadData
     */
    protected void onReload() {

    }

    private void inflateContent(int layoutId, View contentView, LayoutInflater layoutInflater) {
        // A layout id of 0 or below leaves the content frame as the base layout defines it;
        // otherwise the frame is emptied and the subclass layout is attached inside it.
        if (layoutId > 0) {
            FrameLayout container = (FrameLayout) contentView.findViewById(R.id.frame_content_container);
            container.removeAllViews();
            layoutInflater.inflate(layoutId, container, true);
        }
    }

    protected abstract void initView(View contentView, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * Filled by initErrorView during onCreateView and then handed to the view helper.
     */
    private ErrorView errorView;

    @Override
    public ActivityViewHelper getViewHelper() {
        return viewHelper;
    }
}
