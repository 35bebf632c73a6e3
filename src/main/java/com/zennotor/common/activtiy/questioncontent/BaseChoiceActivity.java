/*
 * Hosts a pager of question pages backed by a shared data list, with fallback views for a network
 * failure and for empty data. onCreate binds the views and builds the adapter, then a
 * QuestionLoader supplied by the subclass. The loader's callback switches between the content,
 * error and empty views, fixes the start position and moves the pager. Page switches are passed on
 * to the loader, and each page is a subclass-made BaseChoiceRender built from the item at that
 * position. The adapter holds dataList by reference, so items added to it reach the pager only
 * through refreshPage.
 */
package com.zennotor.common.activtiy.questioncontent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.viewpagerhelper.HQOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChoiceActivity<M> extends BaseActivity {

    protected ViewPager viewPager;
    private LinearLayout networkBrokenView;
    private FrameLayout customContainer;
    private LinearLayout noDataView;
    protected QuestionContentAdapter questionAdapter;
    protected List<M> dataList = new ArrayList<>();
    /**
     * Position handed to the first load. When there is no loader, it is the page shown at start.
     */
    protected int startPosition = 0;
    /**
     * Set once, on the first data load, by setStartPosition. After that it is passed to every
     * render as its currentPosition argument.
     */
    protected int currentPosition = 0;
    /**
     * Guards setStartPosition, so only the first onDataLoaded sets currentPosition.
     */
    private boolean firstLoad = true;
    protected QuestionLoader<M> contentLoader;
    protected boolean forceRefresh = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_normal_questions_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        // The order matters. setupData runs before initViewPager, so a subclass can set
        // forceRefresh there and get the force-refresh adapter. initViewPager must precede
        // initPresenter, because the page listener needs viewPager and questionAdapter. The loader
        // must exist before loadFirstPage, so the first load goes through it.
        initViews();
        setupData();
        initNetworkViews();
        initCustomContainer();
        initViewPager();
        initPresenter();
        loadFirstPage();
        onDataReady();
    }

    protected void onDataReady() {

    }

    protected abstract void initViews();

    protected void setupData() {

    }

    /**
     * Also used by the reload button. With a loader, the load is handed to it. Without one, the
     * pager just moves to startPosition within whatever dataList already holds.
     */
    private void loadFirstPage() {
        if (contentLoader != null) {
            contentLoader.firstLoadData(startPosition);
        } else {
            refreshPage(startPosition);
        }
    }

    @Override
    protected void onBack() {
        // Cancels the loader's pending task before the activity finishes.
        contentLoader.cancelTask();
        finish();
    }

    protected int getSelectorDrawable() {
        return R.drawable.selector_button_rectify;
    }

    /**
     * Does nothing when no questions are loaded, so no screen is opened without data.
     */
    protected void startActivityWithExtra(Class<?> cls, String key, String value) {
        if (hasData()) {
            Intent intent = new Intent(this, cls);
            intent.putExtra(key, value);
            startActivity(intent);
        }
    }

    protected boolean hasData() {
        return dataList != null && !dataList.isEmpty();
    }

    private void initNetworkViews() {
        networkBrokenView = (LinearLayout) findViewById(R.id.network_broken_view);
        networkBrokenView.findViewById(R.id.reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFirstPage();
            }
        });
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);
    }

    private void initCustomContainer() {
        customContainer = (FrameLayout) findViewById(R.id.content_custom_container);
        onCustomContainerReady(customContainer);
    }

    protected void onCustomContainerReady(FrameLayout containerLayout) {

    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The force-refresh adapter returns POSITION_NONE, so each notifyDataSetChanged rebuilds
        // every page. The plain adapter keeps the page fragments it already has.
        if (forceRefresh) {
            questionAdapter = new ForceRefreshQuestionContentAdapter(
                    getSupportFragmentManager(), dataList);
        } else {
            questionAdapter = new QuestionContentAdapter(
                    getSupportFragmentManager(), dataList);
        }
        // Keeps one page on each side of the current page alive. The adapter itself is attached
        // later, in initPageListener.
        viewPager.setOffscreenPageLimit(1);
    }


    private void initPresenter() {
        contentLoader = createLoader(new QuestionLoader.DataRequestCallback<M>() {
            @Override
            public void onFirstLoadNetworkError() {
                showNetworkError();
            }

            @Override
            public void onEmptyData() {
                showNoData();
            }

            @Override
            public void onNormalNetworkError() {
                ToastUtils.showToast(BaseChoiceActivity.this, getString(R.string.question_detail_network_error));
            }

            @Override
            public void onDataLoaded(int total, int dataTotalSize, int lastViewTotal) {
                showContent();
                setStartPosition(lastViewTotal);
                onPageLoaded(total, dataTotalSize);
                vHelper.showContentView();
                refreshPage(dataTotalSize);
            }

            @Override
            public void onLoadStart() {
                vHelper.showLoading();
            }

            @Override
            public void onRequestFinished() {
                vHelper.hideLoading();
            }
        });
        initPageListener();
    }

    private void showNetworkError() {
        networkBrokenView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        onNetworkBroken();
    }

    protected void onNetworkBroken() {

    }

    private void showNoData() {
        networkBrokenView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        onNoDataShown();
    }

    protected void onNoDataShown() {

    }

    private void showContent() {
        networkBrokenView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Later calls are ignored. A finalIndex of -1 maps to dataList.size(), one past the last item;
     * for example, 5 items give 5. Any other value is used as it is.
     */
    protected void setStartPosition(int finalIndex) {
        if (firstLoad) {
            firstLoad = false;
            if (finalIndex == -1) {
                currentPosition = dataList.size();
            } else {
                currentPosition = finalIndex;
            }
        }
    }

    protected void onPageLoaded(int total, int dataTotalSize) {

    }

    /**
     * Notifies first so the pager knows the new item count, then clamps the target into 0..size-1
     * and jumps without animation. For example, with 5 items a target of 9 becomes 4. With an
     * empty list the upper bound is -1, so 9 becomes -1 and then 0.
     */
    protected void refreshPage(int dataSize) {
        questionAdapter.notifyDataSetChanged();

        if (dataSize > dataList.size() - 1) {
            dataSize = dataList.size() - 1;
        }
        if (dataSize < 0) {
            dataSize = 0;
        }

        viewPager.setCurrentItem(dataSize, false);
    }

    private void initPageListener() {
        // The new position goes first to the loader, so it can fetch more data, and then to the
        // subclass hook.
        viewPager.addOnPageChangeListener(new HQOnPageChangeListener() {
            @Override
            protected void onNearlyScrollToNewPage(int newPosition) {
                onPageSwitched(newPosition);
                onPageChanged(newPosition);
            }
        });
        // The adapter is attached only after the listener is added. This runs inside
        // initPresenter, after the loader is created.
        viewPager.setAdapter(questionAdapter);
    }

    /**
     * Final, so subclasses can't stop the loader from hearing about page switches; they override
     * onPageChanged instead.
     */
    protected final void onPageSwitched(int newPosition) {
        if (contentLoader != null) {
            contentLoader.loadDataOnPageSwitch(newPosition);
        }
    }

    protected void onPageChanged(int newPosition) {

    }

    protected abstract BaseChoiceRender createRender(int lastPosition, int currentPosition, M model);

    protected abstract QuestionLoader<M> createLoader(QuestionLoader.DataRequestCallback<M> callback);

    public class QuestionContentAdapter extends FragmentStatePagerAdapter {
        private List<M> items;

        public QuestionContentAdapter(FragmentManager fm, List<M> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own index plus the activity's currentPosition as read when the
            // fragment is built. Pages built before and after the first load can therefore see
            // different values.
            return createRender(position, currentPosition, items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }

    protected class ForceRefreshQuestionContentAdapter extends QuestionContentAdapter {

        public ForceRefreshQuestionContentAdapter(FragmentManager fm, List<M> items) {
            super(fm, items);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so renders pick up replaced items.
            return POSITION_NONE;
        }
    }
}
