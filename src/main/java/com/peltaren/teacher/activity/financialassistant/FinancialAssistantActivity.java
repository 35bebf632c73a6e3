/*
 * Shows a pull-to-refresh list of FinancialModel messages that grows page by page as the user
 * scrolls, with separate error and empty states. The activity is the passive View of
 * FinancialAssistantContract. It forwards refresh gestures, reload clicks and scroll-to-end events
 * to FinancialAssistantPresenter, and the presenter calls back into the show/hide methods here
 * once FinancialAssistantModel's request finishes. The first page arrives through showData, which
 * replaces the adapter's list, and later pages arrive through appendData, which adds to it.
 * onCreate looks up all views before the presenter starts its first load.
 */
package com.peltaren.teacher.activity.financialassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.financialassistant.FinancialModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FinancialAssistantActivity extends BaseAdaptActivity implements View.OnClickListener, FinancialAssistantContract.View {

    private View errorView;
    private TextView reloadButton;
    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FinancialAssistantContract.Presenter presenter;

    @BindView(R.id.image_back)
    FrameLayout imageBack;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private FinancialAssistantAdapter adapter;
    @BindView(R.id.no_data_icon_view)
    ImageView noDataIconView;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    /**
     * Handed to the adapter as its first list. Once showData runs, the adapter holds the
     * presenter's list instead, so this field no longer reflects what is displayed.
     */
    private List<FinancialModel> dataList = new ArrayList<>();
    private View noDataView;
    private TextView toolbarTitle;
    private TextView rightTopText;
    private ImageView rightTopButton;

    /**
     * Launches this screen with no extras; the list is fetched when the activity is created.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, FinancialAssistantActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_assistant_activity);
        // Binding must come before initViews, which sets an image on noDataIconView, a field that
        // only ButterKnife fills.
        ButterKnife.bind(this);
        initViews();
        // The presenter is created before loadData and before any listener can fire, since
        // refresh, reload and load-more all call into it.
        this.presenter = new FinancialAssistantPresenter(this, this);
        initToolbar();
        initSwipeRefresh();
        initRecyclerView();
        loadData();
    }

    private void initToolbar() {
        toolbarTitle.setText("财务管家");
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter wraps this list, and the header/footer adapter wraps the adapter; the
        // wrapper is what the RecyclerView displays.
        adapter = new FinancialAssistantAdapter(this, dataList);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fires when the list is scrolled to its end. The presenter asks the model for the next
        // offset and answers through the showLoadMore methods and appendData.
        recyclerView.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMoreData();
            }
        });
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the reload button is registered with this listener. The error view is hidden
            // before the retry starts, and the presenter shows it again if the retry fails with
            // nothing loaded.
            case R.id.reload_btn:
                hideErrorView();
                loadData();
                break;
        }
    }

    private void loadData() {
        this.presenter.loadData();
    }

    @Override
    public void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // Swaps in a different icon from the one set in initViews, so once the empty state has
        // been shown it uses ic_empty_1.
        noDataTips.setText("您还没有相关消息~");
        noDataTips.setVisibility(View.VISIBLE);
        noDataIconView.setVisibility(View.VISIBLE);
        noDataIconView.setImageResource(R.drawable.ic_empty_1);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        noDataView.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        // Show and hide both wait the same 200 ms on the same view, so a hide posted after a show
        // is applied after it and is not overtaken.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
    }

    @Override
    public void showLoadMoreLoading() {
        recyclerView.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreNetworkError() {
        recyclerView.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showLoadMoreNoMoreData() {
        recyclerView.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        recyclerView.setLoadMoreResultCompleted();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showData(List<FinancialModel> dataResult) {

        // Each successful first-page load posts this plain string event on the default EventBus
        // before the list is replaced, and subscribers to String events receive it.
        EventBus.getDefault().post("MESSAGE_READ");
        adapter.setData(dataResult);
        recyclerView.resetLoadMoreState();
    }

    @Override
    public void appendData(List<FinancialModel> dataResult) {
        adapter.appendData(dataResult);
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rightTopText = (TextView) findViewById(R.id.right_top_text);
        rightTopButton = (ImageView) findViewById(R.id.right_top_btn);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        reloadButton.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        noDataView = findViewById(R.id.no_data_view);
        noDataIconView.setImageResource(R.drawable.ic_no_order_assistant);
        // Moves the refresh spinner's resting position down to 80 dp, converted to pixels for this
        // screen's density.
        swipeRefreshLayout.setProgressViewEndTarget(true, DisplayUtils.dpToPx(this, 80));
    }

    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and returns false; every other key is left to the
        // superclass.
        boolean consume = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }
}
