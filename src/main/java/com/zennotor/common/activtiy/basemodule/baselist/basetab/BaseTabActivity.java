/*
 * Tabbed activity that creates one list fragment per tab title and shows them in a ViewPager
 * linked to a TabLayout. Each fragment asks this activity, by its tab index, for its binding,
 * adapter, params and config through the abstract hooks, so subclasses define every tab here. The
 * adapter's fragment list is kept in step with the instances the pager actually uses, so refresh
 * calls reach live fragments. Data changes from every tab flow to the one listener set on this
 * activity.
 */
package com.zennotor.common.activtiy.basemodule.baselist.basetab;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.ApiBinding;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListAdapter;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListConfig;
import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseTabActivity extends BaseActivity {

    public Context context;
    public TabListAdapter adapter;
    protected TabLayout tabLayout;
    public ViewPager viewPager;
    private BaseTabFragment.TabDataListener fragmentListener;

    public void onTabBindingsChanged(int position, List<ApiBinding> bindings) {

    }

    /**
     * The default null means no tab colouring. The same config is also what the fragment at that
     * index uses.
     */
    public BaseListConfig getTabConfig(int position) {
        return null;
    }

    /**
     * Calls loadData on each fragment in tab order; adapter must already exist, so this is only
     * valid after onCreate.
     */
    public void setAllTabsRefreshing(boolean refreshing) {
        for (int index = 0; index < adapter.fragments.size(); index++) {
            adapter.setFragmentRefreshing(index, refreshing);
        }
    }

    /**
     * Same as setTabRefreshing with true.
     */
    public void refreshTab(int tabIndex) {
        setTabRefreshing(tabIndex, true);
    }

    public void setTabRefreshing(int tabIndex, boolean refreshing) {
        adapter.setFragmentRefreshing(tabIndex, refreshing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<BaseListFragment> fragmentList = new ArrayList<>();
        // getTabTitles alone decides the tab count; fragments are created by index, so fragment i
        // pairs with title i.
        for (int index = 0; index < getTabTitles().length; index++) {
            fragmentList.add(BaseTabFragment.newInstance(index));
        }
        adapter = new TabListAdapter(fragmentList);
        // Keeps every tab page alive, so no tab is torn down while the user swipes between them.
        viewPager.setOffscreenPageLimit(getTabTitles().length);
        viewPager.setAdapter(adapter);
        // Only tab 0's config colours the indicator and the selected text, while unselected text
        // uses c2_1. getTabConfig(0) is called up to three times here, so it should return the
        // same config each time.
        if (getTabConfig(0) != null && getTabConfig(0).getColorRes() != 0) {

            int selectColor = getResources().getColor(getTabConfig(0).getColorRes());
            tabLayout.setSelectedTabIndicatorColor(selectColor);
            tabLayout.setTabTextColors(getResources().getColor(R.color.c2_1), selectColor);
        }
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_tab;
    }

    protected abstract BaseListAdapter createListAdapter(int tabIndex);

    protected abstract void setTabParams(int tabIndex, Map<String, Object> params);

    protected abstract String[] getTabTitles();

    protected abstract ApiBinding getTabBinding(int tabIndex);

    public class TabListAdapter extends FragmentPagerAdapter {

        /**
         * Starts as the newly built fragments; instantiateItem replaces each entry with the
         * instance the FragmentManager really attaches, such as one restored after recreation.
         */
        private List<BaseListFragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public TabListAdapter(List<BaseListFragment> fragments) {
            super(getSupportFragmentManager());
            this.fragments = fragments;
        }

        public BaseListFragment getFragment(int index) {
            return fragments.get(index);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseListFragment fragment = (BaseListFragment) super.instantiateItem(container, position);
            // Without this, refresh calls could reach a new fragment that was never shown instead
            // of the visible one.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position];
        }

        public void setFragmentRefreshing(int position, boolean refreshing) {
            BaseListFragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.loadData(refreshing);
            }
        }
    }


    public BaseTabFragment.TabDataListener getFragmentListener() {
        return fragmentListener;
    }

    /**
     * One listener serves all tabs, and the tab index arrives as its type argument.
     */
    protected void setOnFragmentDataChangedListener(BaseTabFragment.TabDataListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }
}
