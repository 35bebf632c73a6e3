/*
 * Serves as the view side of a list screen. In onCreate it resolves a BaseListConfig and builds a
 * BaseListPresenter with an item prototype, a seed list and a provider that gathers fresh request
 * parameters. In onCreateView it builds a SwipeRefreshLayout around a LoadMoreRecyclerView, whose
 * adapter is wrapped in a HeaderAndFooterRecyclerViewAdapter. Pull-to-refresh, load-more and the
 * reload button all lead back to the presenter. The presenter then drives the display through the
 * ContractView methods, such as loading, error, empty, data and load-more states. The first load
 * starts from either onActivityCreated or setUserVisibleHint, and firstLoad keeps it to one. Data
 * changes are passed on to an optional listener.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.activtiy.basemodule.helper.ActivityViewHelper;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseListFragment<T> extends Fragment implements BaseListFragmentContract.ContractView<T> {

    private SwipeRefreshLayout refreshLayout;
    protected BaseListAdapter adapter;
    private LoadMoreRecyclerView recyclerView;
    private ViewGroup contentContainer;
    private View errorView;
    private View reloadButton;
    private View emptyView;
    private View toTopButton;

    /**
     * Created in onCreate, so loadMore, refresh and loadData all need onCreate to have run first.
     */
    private BaseListPresenter presenter;
    /**
     * Set at the end of onCreateView; setUserVisibleHint can be called before the view exists, and
     * this flag keeps it from refreshing too early.
     */
    private boolean viewInited;

    private boolean toTopVisible;
    private OnDataChangedListener dataChangedListener;
    /**
     * One map is reused for every request: it is cleared and filled again on each getParams call,
     * so a caller that keeps it will see its contents change.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Starts as a default instance, so setUserVisibleHint has a config to read even if it runs
     * before onCreate replaces this value.
     */
    private BaseListConfig config = new BaseListConfig();
    private boolean firstLoad = true;

    protected BaseListConfig createConfig() {
        return new BaseListConfig();
    }

    protected void onDataLoaded(List<ApiBinding> listModel) {
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        dataChangedListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createConfig is called twice when it returns non-null, and the second result is the one
        // kept, so it should return equal configs on every call.
        config = createConfig() == null ? new BaseListConfig() : createConfig();


        ArrayList<ApiBinding> listModel = new ArrayList<>();
        // Subclasses may fill this seed list before it is handed to the presenter.
        // BaseListActivity forwards it to the activity's onDataLoaded hook.
        onDataLoaded(listModel);
        presenter = new BaseListPresenter(getContext(), this, createListItem(), listModel, createParamsProvider());
    }

    /**
     * 创建每次请求清单时所需的额外参数
     */
    private ExtraParamsProvider createParamsProvider() {
        return new ExtraParamsProvider() {
            @Override
            public Map<String, Object> getParams() {
                // Clearing first drops any parameters left from an earlier request, so only what
                // collectParams adds this time is sent.
                params.clear();
                collectParams(params);
                return params;
            }
        };
    }

    protected abstract ApiBinding createListItem();

    protected abstract void collectParams(Map<String, Object> params);

    protected abstract BaseListAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        refreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_base_tab, null);
        contentContainer = (ViewGroup) refreshLayout.findViewById(R.id.content_container);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.themeContentTextColor);
        // config is already set here, because onCreate runs before onCreateView. setRefreshEnabled
        // combines this same flag with the presenter's request later on.
        refreshLayout.setEnabled(config.isRefreshEnabled());


        adapter = createAdapter();

        recyclerView = (LoadMoreRecyclerView) contentContainer.findViewById(R.id.load_more_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        recyclerView.setShowBottomExtraSpace(true);
        // The subclass adapter is kept in the adapter field, and showData and appendData work on
        // that field rather than on the wrapper.
        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        // Only when config.isLoadOnStart() is false does the back-to-top button get a scroll
        // listener. Otherwise toggleToTop is only ever called with false, so the button never
        // appears.
        if (!config.isLoadOnStart()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // RecyclerView also calls onScrolled with 0,0 after a layout pass; skipping
                    // that case leaves the button untouched until the user actually scrolls.
                    if (dy != 0 || dx != 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // The button shows once the first visible row is past the top. For
                            // example, position 3 gives true and shows it, while position 0 gives
                            // false and hides it.
                            toggleToTop(firstVisiblePosition > 0);
                        }
                    }
                }
            });
        }
        viewInited = true;

        return refreshLayout;
    }

    private void toggleToTop(boolean show) {
        // The XOR is true only when the requested state differs from the current one. For example,
        // a visible button asked to show again does nothing, so no animation is replayed.
        if (toTopVisible ^ show) {
            if (toTopButton == null) {
                // The button is built lazily, on the first real change of state.
                createToTopButton();
            }
            toTopButton.startAnimation(AnimationUtils.loadAnimation(getContext(), show ? R.anim.anim_fab_button_show : R.anim.anim_fab_button_dismiss));
            toTopVisible = show;
        }
    }

    private void createToTopButton() {
        toTopButton = new ImageView(getContext());
        toTopButton.setBackgroundResource(R.drawable.icon_to_top);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // The button is pinned to the bottom-right of the content container, 30dp up from the
        // bottom and 15dp in from the right, converted to pixels for the current screen.
        params.bottomMargin = DisplayUtils.dpToPx(getContext(), 30.0);
        params.rightMargin = DisplayUtils.dpToPx(getContext(), 15.0);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump to row 0 is not animated, and the button is hidden at once instead of
                // waiting for a scroll event.
                recyclerView.scrollToPosition(0);
                toggleToTop(false);
            }
        });
        contentContainer.addView(toTopButton, params);
    }

    private final void refresh() {
        // Every user-started or first-time reload passes sync as true.
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This path covers the deferred first load. It applies when config.isHeaderVisible() is
        // true and onActivityCreated skipped loading because the fragment was not yet visible;
        // firstLoad then stops any later visibility change from reloading.
        if (config.isHeaderVisible() && isVisibleToUser && viewInited && firstLoad) {
            refresh();
            firstLoad = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With the header-visible option on, a fragment that is not yet visible waits for
        // setUserVisibleHint. In every other case it loads here right away.
        if (config.isHeaderVisible() && !getUserVisibleHint()) {
            return;
        }

        refresh();
        firstLoad = false;
    }

    @Override
    public void showError(boolean show) {
        if (show && errorView == null) {
            // The error layout is inflated from its ViewStub only the first time an error is
            // shown. If hide is called before that, only the back-to-top button is affected.
            errorView = ((ViewStub) contentContainer.findViewById(R.id.error_view_stub)).inflate();
            reloadButton = contentContainer.findViewById(R.id.reload_btn);
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
        }
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        // Both showing and hiding the error hide the back-to-top button.
        toggleToTop(false);
    }

    @Override
    public void showLoading(final boolean show) {
        // With paging enabled, loading is shown through the host BaseActivity's loading overlay.
        // Other hosts get no indicator.
        if (config.isPagingEnabled()) {
            if (getActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                ActivityViewHelper viewHelper = baseActivity.getViewHelper();
                if (show) {
                    viewHelper.showLoading();
                } else {
                    viewHelper.hideLoading();
                }
            }
        } else {
            // The refresh spinner is posted after a delay, 50ms to show it and 200ms to hide it,
            // instead of being changed at once.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(show);
                }
            }, show ? 50 : 200);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return config.isVisible();
    }

    @Override
    public void showEmpty(boolean show) {
        toggleToTop(false);

        // When config.isVisible() is false, the empty view is never inflated or shown, but the
        // back-to-top button is still hidden above.
        if (!config.isVisible()) {
            return;
        }
        if (show && emptyView == null) {
            ViewStub stub = (ViewStub) contentContainer.findViewById(R.id.empty_view_stub);
            // A custom empty layout replaces the stub's layout. The title and icon from config are
            // applied only to the default layout, and an icon id of 0 keeps that layout's own
            // image.
            if (config.getEmptyLayoutRes() != 0) {
                stub.setLayoutResource(config.getEmptyLayoutRes());
                emptyView = stub.inflate();
            } else {
                emptyView = stub.inflate();
                if (!TextUtils.isEmpty(config.getTitle())) {
                    ((TextView) emptyView.findViewById(R.id.empty_tips_tv)).setText(config.getTitle());
                }
                int drawableId = config.getEmptyIconRes();
                if (drawableId != 0) {
                    Drawable drawable = getResources().getDrawable(drawableId);
                    if (drawable != null) {
                        ((ImageView) emptyView.findViewById(R.id.empty_view_image)).setImageDrawable(drawable);
                    }
                }
            }

        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showRecyclerView(boolean show) {
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Refreshing stays off if the config disables it, whatever the presenter asks for.
        refreshLayout.setEnabled(enabled && config.isRefreshEnabled());
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreError() {
        recyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        recyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showData(List<T> items, Map<String, Object> extras) {
        // Extras are set before the items, and the listener then receives the adapter's items and
        // extras after they have been replaced.
        adapter.setExtras(extras);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        notifyDataChanged(adapter.getItems(), adapter.getExtras());
    }

    @Override
    public void appendData(List<T> items) {
        // Adds straight to the adapter's item list and keeps the extras from the last showData, so
        // the listener gets the whole list built so far.
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        notifyDataChanged(adapter.getItems(), adapter.getExtras());
    }


    private void notifyDataChanged(List items, Map extras) {
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged(items, extras);
        }
    }

    public final void loadData(boolean sync) {
        // Calls presenter.refresh directly, so it needs onCreate to have run.
        // BaseListActivity.refreshData reaches the list this way.
        presenter.refresh(sync);
    }

    public interface OnDataChangedListener {
        void onDataChanged(List listModel, Map params);
    }
}
