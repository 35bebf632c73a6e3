/*
 * Shows a paged, pull-to-refresh list of course assistant messages and serves as the view half of
 * a presenter/model pair. onCreate binds views, builds the presenter, wires pull-to-refresh to
 * presenter.load and the list's load-more event to presenter.loadMore, then starts the first load.
 * After that the presenter drives the screen only through the ContractView methods below: it
 * toggles the error, empty and refresh states and hands message lists to the adapter. The reload
 * button and the back controls are the only other entry points.
 */
package com.peltaren.teacher.activity.courseassistant;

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

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.courseassistant.AssistantMessageModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程助手
 *
 */
public class CourseAssistantActivity extends BaseAdaptActivity implements View.OnClickListener, CourseAssistantContract.ContractView {
    @BindView(R.id.image_back)
    FrameLayout imageBack;
    @BindView(R.id.no_data_icon_view)
    ImageView noDataIconView;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    private TextView toolbarTitle;
    private TextView rightTopText;
    private ImageView rightTopButton;
    private LoadMoreRecyclerView mainList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView reloadButton;
    private View errorView;
    private View noDataView;

    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    private CourseAssistantAdapter listAdapter;
    private CourseAssistantContract.Presenter presenter;

    /**
     * This is the first list handed to the adapter. Once showMessages runs, the adapter holds the
     * list the presenter delivered instead, so later appends no longer touch this one.
     */
    private List<AssistantMessageModel> messageList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CourseAssistantActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_assistant_activity);
        // Binding must come first, because findViews sets an image on noDataIconView, and only the
        // binding assigns that field.
        ButterKnife.bind(this);
        findViews();

        // The presenter is created before loadData runs and before the load-more listener can
        // fire, since both call into it.
        presenter = new CourseAssistantPresenter(this, this);
        initTitle();
        setupSwipeRefresh();
        // The adapter must exist before the first load, because showMessages and appendMessages
        // call listAdapter directly.
        setupList();
        loadData();
    }

    private void initTitle() {
        toolbarTitle.setText("课程助手");
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void setupList() {
        listAdapter = new CourseAssistantAdapter(CourseAssistantActivity.this, messageList);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(listAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });
        // The RecyclerView holds the header/footer wrapper around listAdapter, not listAdapter
        // itself.
        mainList.setAdapter(headerFooterAdapter);
    }

    /**
     * Handles only the reload button, which findViews registers. The back control uses the
     * separate no-argument onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload_btn:
                // The error view is hidden before reloading. The presenter shows it again only if
                // the load fails while no messages are held.
                hideErrorView();
                loadData();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        presenter.load();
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
        // Show and hide both post with the same 200 ms delay, so they run in the order they were
        // requested. A reply that hides right after showing still leaves the indicator off.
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
        mainList.setLoadMoreStateLoading();
    }

    @Override
    public void showLoadMoreError() {
        mainList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showNoMoreData() {
        mainList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showLoadMoreCompleted() {
        mainList.setLoadMoreResultCompleted();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Replaces the whole list after a refresh. After posting the read event, it swaps the adapter
     * data and resets the list's load-more state, so paging can resume after an earlier
     * no-more-data or error result.
     */
    @Override
    public void showMessages(List<AssistantMessageModel> messages) {
        // 发送已查看的Event
        EventBus.getDefault().post("MESSAGE_READ");
        listAdapter.updateMessages(messages);
        mainList.resetLoadMoreState();
    }

    @Override
    public void appendMessages(List<AssistantMessageModel> messages) {
        // Adds one page to the adapter's current list. The load-more state is set separately by
        // the presenter.
        listAdapter.appendMessages(messages);
    }

    /**
     * Looks up the views the binding does not cover and registers this activity as the reload
     * button's listener. It also sets a starting empty-state icon, which showEmptyView later
     * replaces with another drawable.
     */
    private void findViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rightTopText = (TextView) findViewById(R.id.right_top_text);
        rightTopButton = (ImageView) findViewById(R.id.right_top_btn);
        mainList = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        reloadButton.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        noDataView = findViewById(R.id.no_data_view);
        noDataIconView.setImageResource(R.drawable.ic_no_order_assistant);
    }

    /**
     * This is the back control's handler, attached through the view binding; it closes the screen.
     */
    @OnClick(R.id.image_back)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and returns false instead of passing the event
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
