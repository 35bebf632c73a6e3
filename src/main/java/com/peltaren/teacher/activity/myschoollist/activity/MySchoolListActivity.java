/*
 * Shows the user's communities and schools in a pull-to-refresh list and lets the user open one or
 * unbind (delete) it. SchoolListPresenter runs the load and unbind tasks and reports back through
 * SchoolListListener. A successful, non-empty load swaps in the list and shows it; anything else
 * shows the error view with its reload button. A confirmed delete goes to the presenter, and on
 * success the row is removed, EventBus subscribers are told, and the screen closes once the list
 * is empty. The static refreshing flag tells the presenter to skip its loading dialog for
 * swipe-started loads.
 */
package com.peltaren.teacher.activity.myschoollist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.schoollist.SchoolModel;
import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.task.schoollist.MySchoolListResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的社区/学堂列表界面
 */
public class MySchoolListActivity extends BaseAdaptActivity implements CommunityAdapter.OnItemClickListener, SchoolListListener {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshView;

    @BindView(R.id.reload_btn)
    TextView reloadBtn;

    @BindView(R.id.error_view)
    View errorView;

    private CommunityAdapter adapter;
    /**
     * Stays true until the first successful unbind, so notifyRefresh posts its two events at most
     * once per screen instance.
     */
    private boolean shouldRefresh = true;

    // 加载数据
    private List<SchoolModel> schoolList = new ArrayList<>();
    private SchoolListPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_school_list);
        super.setupBackButtons();
        ButterKnife.bind(this);
        // Order matters: setupListeners calls adapter.setOnItemClickListener, so the adapter must
        // exist first, and the presenter's load comes last so its result lands in views that are
        // ready.
        initViews();
        setupAdapter();
        setupListeners();
        setupPresenter();
    }

    private void setupPresenter() {
        presenter = new SchoolListPresenter(this, this);
        presenter.loadSchoolList();
    }

    private void notifyRefresh() {
        if (shouldRefresh) {
            // Posts "should refresh" and then "refresh" only on the first successful unbind; later
            // unbinds skip both posts.
            EventBus.getDefault().post("should refresh");
            EventBus.getDefault().post("refresh");
            shouldRefresh = false;
        }
    }

    private void initViews() {
        setupRecyclerView();
        setupRefreshColors();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
    }

    private void setupRefreshColors() {
        refreshView.setColorSchemeResources(R.color.c1_1);
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loading so the presenter's onTaskStart skips the loading dialog,
                // since the swipe spinner is already showing, and resets the flag.
                refreshing = true;
                presenter.loadSchoolList();
            }
        });
    }

    private void setupAdapter() {
        adapter = new CommunityAdapter(this, schoolList);
        recycleView.setAdapter(adapter);
    }

    /**
     * Static so that SchoolListPresenter can read and clear it without holding a reference to this
     * screen.
     */
    public static boolean refreshing = false;

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // refreshing is false on this path, so the presenter shows its loading dialog.
        presenter.loadSchoolList();
    }

    @Override
    public void onItemClick(View view, int position, int which) {
        // which 0 (a row tap) opens the detail screen; any other value, in practice 1 from the
        // delete area, asks for confirmation.
        if (which == 0) {
            openSchoolDetail(position);
        } else {
            confirmDeleteSchool(position);
        }
    }

    // 打开社区or学堂详情
    private void openSchoolDetail(int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // The school's id is sent under the "pagePosition" key.
        intent.putExtra("pagePosition", schoolList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onSchoolListResult(MySchoolListResult result) {
        // The swipe spinner is stopped for every result, null included.
        refreshView.setRefreshing(false);
        if (result != null && result.isSuccess()) {
            // The field now points at the result's list, and the adapter sees it only through
            // updateSchools in showListView; an empty or failed result shows the error view
            // instead.
            schoolList = result.getSchoolList();
            if (schoolList.size() > 0) {
                showListView();
            } else {
                showErrorView();
            }
        } else {
            showErrorView();
        }
    }

    private void confirmDeleteSchool(final int position) {
        ConfirmDialog.OnSecondButtonClickListener confirmDeleteListener = new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                // The position captured when the dialog opened is used both to look up the id and,
                // through onBindResult, to remove the row.
                presenter.unbindSchool(schoolList.get(position).getId(), position);
            }
        };

        // The cancel button has no listener, so cancelling leaves the list unchanged.
        ConfirmDialog.create(this, "是否删除" + schoolList.get(position).getName(), "取消", "确定", null, confirmDeleteListener);
    }

    // 显示错误界面
    private void showErrorView() {
        refreshView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    // 显示列表界面
    private void showListView() {
        refreshView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        adapter.updateSchools(schoolList);
    }

    @Override
    public void onBindResult(BindResult result, int position) {
        if (result != null && result.isSuccess()) {
            notifyRefresh();
            removeSchool(position);
        } else {
            ToastUtils.showToast(this, "删除失败");
        }
    }

    // 删除某个社区or学堂
    private void removeSchool(int position) {
        // The model is posted before it is removed from the list. Example: with one school left, a
        // successful unbind posts that model, the list drops to size 0, "hide" is posted and the
        // screen finishes.
        EventBus.getDefault().post(schoolList.get(position));
        schoolList.remove(position);
        // The adapter is pointed at the same list again and then told which position left.
        adapter.updateSchools(schoolList);
        adapter.notifyItemRemoved(position);
        if (schoolList.size() < 1) {
            EventBus.getDefault().post("hide");
            finish();
        }
    }

}
