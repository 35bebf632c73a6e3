/*
 * Generic list fragment used for each tab. It stores its tab index in its arguments and forwards
 * every customisation hook to the host activity together with that index. It must be hosted by a
 * BaseTabActivity, since onAttach casts the activity to that type. Data changes are relayed to the
 * activity's listener, tagged with the tab index.
 */
package com.zennotor.common.activtiy.basemodule.baselist.basetab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListFragment;

import java.util.List;
import java.util.Map;

public final class BaseTabFragment extends BaseListFragment {

    private BaseTabActivity tabActivity;

    private int tabType;

    public interface TabDataListener {
        void onDataChanged(int type, List dataList, Map extras);
    }

    public static BaseListFragment newInstance(int tab) {
        BaseListFragment fragment = new BaseTabFragment();
        Bundle bundle = new Bundle();
        // The index goes into the arguments, so it survives fragment recreation.
        bundle.putInt("tab fragment type", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tabActivity = (BaseTabActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so tabType is already set when the base class runs.
        tabType = getArguments().getInt("tab fragment type");
        super.onCreate(savedInstanceState);
        setOnDataChangedListener(new OnDataChangedListener() {
            @Override
            public void onDataChanged(List dataList, Map extras) {
                // Looked up on every change, so a listener set after this fragment was created is
                // still used.
                TabDataListener fragmentListener = tabActivity.getFragmentListener();
                if (fragmentListener != null) {
                    fragmentListener.onDataChanged(tabType, dataList, extras);
                }
            }
        });
    }

    @Override
    protected void onDataLoaded(List dataType) {
        // Passes the list received here on to the activity as that tab's bindings.
        tabActivity.onTabBindingsChanged(tabType, dataType);
    }

    @Override
    protected ApiBinding createListItem() {
        return tabActivity.getTabBinding(tabType);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return tabActivity.createListAdapter(tabType);
    }

    @Override
    protected void collectParams(Map params) {
        tabActivity.setTabParams(tabType, params);
    }

    @Override
    protected BaseListConfig createConfig() {
        return tabActivity.getTabConfig(tabType);
    }

    /**
     * These overrides only delegate to the base class.
     */
    @Override
    public void showError(boolean show) {
        super.showError(show);
    }

    @Override
    public void showEmpty(boolean show) {
        super.showEmpty(show);
    }

    @Override
    public void showData(List dataList, Map extras) {
        super.showData(dataList, extras);
    }

    @Override
    public void appendData(List dataList) {
        super.appendData(dataList);
    }
}
