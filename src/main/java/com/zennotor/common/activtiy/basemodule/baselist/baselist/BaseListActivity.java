/*
 * Hosts a BaseListFragment in R.id.fragment_container and makes subclasses implement the list
 * hooks at activity level. DefaultListFragment is the inner fragment used for this. Each of its
 * hooks casts getActivity() to BaseListActivity and forwards the call there, so that fragment only
 * works inside this activity. The list config, the item prototype, the adapter, the per-request
 * parameters and the data listener all come from the activity. refreshData passes through to the
 * fragment's presenter.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需要完成初始化的有
 * 1.实现collectParams方法，设置每一次刷新清单时获取的额外参数
 * 2.实现createListItem方法
 * 3.实现createAdapter方法，创建清单的Adapter
 * 可重写createListConfig方法，返回清单的配置
 */

public abstract class BaseListActivity extends BaseActivity {

    /**
     * DefaultListFragment reads this once, in its own onCreate, so a listener set after that point
     * never reaches the fragment.
     */
    private BaseListFragment.OnDataChangedListener dataChangedListener;
    private BaseListFragment listFragment;

    public Context context;

    /**
     * Returning null is allowed, because BaseListFragment.onCreate replaces a null config with a
     * default BaseListConfig.
     */
    protected BaseListConfig createListConfig() {
        return null;
    }

    protected void onDataLoaded(List<ApiBinding> listModel) {
    }

    public void setOnDataChangedListener(BaseListFragment.OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    /**
     * Requires onCreate to have run first, since listFragment is assigned there.
     */
    public final void refreshData(boolean sync) {
        listFragment.loadData(sync);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_list;
    }

    private BaseListFragment.OnDataChangedListener getDataChangedListener() {
        return dataChangedListener;
    }

    protected abstract ApiBinding createListItem();

    protected abstract void collectParams(Map<String, Object> params);

    protected abstract BaseListAdapter createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        Map<String, Object> params = new HashMap<>();
        collectParams(params);


        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container, and reusing it here keeps a second list from being added on top.
        listFragment = (BaseListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (listFragment == null) {
            listFragment = DefaultListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, listFragment).commit();
        }
    }

    /**
     * Uses raw List and Map in its overrides, so it can pass its arguments straight to the
     * activity's typed methods.
     */
    public static final class DefaultListFragment extends BaseListFragment {

        public static DefaultListFragment newInstance() {
            Bundle args = new Bundle();

            DefaultListFragment fragment = new DefaultListFragment();
            // The arguments Bundle is empty; all configuration is pulled from the host activity.
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity's listener is copied here once, which is why it has to be registered
            // before this fragment is created.
            setOnDataChangedListener(((BaseListActivity) getActivity()).getDataChangedListener());
        }

        @Override
        protected void onDataLoaded(List listModel) {
            ((BaseListActivity) getActivity()).onDataLoaded(listModel);
        }

        @Override
        protected ApiBinding createListItem() {
            return ((BaseListActivity) getActivity()).createListItem();
        }

        @Override
        protected BaseListConfig createConfig() {
            return ((BaseListActivity) getActivity()).createListConfig();
        }

        @Override
        protected BaseListAdapter createAdapter() {
            return ((BaseListActivity) getActivity()).createAdapter();
        }

        @Override
        protected void collectParams(Map params) {
            ((BaseListActivity) getActivity()).collectParams(params);
        }
    }
}
