/*
 * Screen for picking a teaching building. It reads the school and student ids from the intent and
 * loads buildings near the saved course address through the presenter. It then shows the list, an
 * error view or an empty view. Choosing a valid row marks it selected, returns its model under
 * "school_detail" and finishes. onCreate has to run in its fixed order: the adapter must exist
 * before the listener is set, and the address must be read before the first load builds its
 * parameters.
 */
package com.peltaren.teacher.activity.arrangcommunityschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.activity.searchaddress.SearchAddressActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;
import com.peltaren.teacher.task.reversecourse.SelectClassroomListTask;
import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;
import com.peltaren.teacher.utils.PrefsCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：选择上课地址页面 <br>
 */
public class SelectCommunitySchoolActivity extends BaseAdaptActivity implements SelectCommunityView {

    @BindView(R.id.recycler_view)
    RecyclerView recycleView;
    @BindView(R.id.address_name_view)
    TextView addressNameView;
    @BindView(R.id.address_view)
    LinearLayout addressView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.no_school_text_view)
    TextView noSchoolNotice;
    @BindView(R.id.group_empty_view)
    FrameLayout emptyView;

    /**
     * At first this is the same object the adapter holds. showResult later replaces it with the
     * result's list, and from then on both lists hold the same model objects, so setSelected on an
     * entry here also changes the adapter's row.
     */
    private List<SelectCommunityModel> communities = new ArrayList<>();
    private SelectCommunityAdapter adapter;
    private SelectCommunityPresenter presenter;
    private Address address;

    // 学生的id
    private String studentId = "-1";
    // 当前课程的学校id
    private String schoolId = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
        // Must come before setItemClickListener, which dereferences adapter.
        setupAdapter();
        setItemClickListener();
        // Runs last because buildListParameter reads the address that setupAddress loads.
        initPresenter();
    }


    /**
     * getStringExtra returns null for a missing extra, so an absent extra replaces the "-1"
     * defaults with null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        schoolId = intent.getStringExtra("school_id");
        studentId = intent.getStringExtra("student_id");
    }

    private void initPresenter() {
        presenter = new SelectCommunityPresenter(this, this);
        presenter.loadClassrooms(buildListParameter());
    }

    private void initViews() {
        setupAddress();
        setupRecyclerView();
    }

    /**
     * When no course address is saved, address stays null and the request is sent with "-1"
     * coordinates.
     */
    private void setupAddress() {
        addressView.setVisibility(View.VISIBLE);
        if (PrefsCache.hasOpenCourseAddress(this)) {
            address = PrefsCache.getOpenCourseAddress(this);
            setAddressText(address.getSummary());
        } else {
            setAddressText("搜索我的地址");
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
    }

    private void setAddressText(String text) {
        addressNameView.setTextColor(getResources().getColor(colorForAddress(text)));
        addressNameView.setText(text);
    }

    /**
     * The search prompt gets colour c1_1, and any real address summary gets c1_3.
     */
    private int colorForAddress(String text) {
        return TextUtils.equals(text, "搜索我的地址")
                ? R.color.c1_1
                : R.color.c1_3;
    }

    /**
     * 设置点击事件
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new SelectCommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SelectCommunitySchoolActivity.this, SchoolDetailActivity.class);
                // The detail screen receives the model's id under the key "pagePosition".
                intent.putExtra("pagePosition", communities.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onItemSelect(View view, int position) {
                // Tapping the row that is already selected does nothing, so the result is not
                // returned again.
                if (communities.get(position).isSelected()) {
                    return;
                }
                // Sets the flags, refreshes the adapter and then returns the result and finishes.
                updateSelection(position);
                adapter.updateItems(communities);
                returnSelectedSchool(position);
            }
        });
    }


    /**
     * Coordinates are sent as strings built by concatenation. teacherId is filled from studentId.
     */
    private SelectClassroomListTask.SelectClassroomListParameter buildListParameter() {
        SelectClassroomListTask.SelectClassroomListParameter param =
                new SelectClassroomListTask.SelectClassroomListParameter();
        if (address == null) {
            param.latitude = "-1";
            param.longitude = "-1";
        } else {
            param.longitude = address.getLongitude() + "";
            param.latitude = address.getLatitude() + "";
        }
        param.teacherId = studentId;
        return param;
    }

    /**
     * The adapter is created only once, so a repeated call just reattaches the same one.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new SelectCommunityAdapter(this, communities);
        }
        recycleView.setAdapter(adapter);
    }

    @OnClick(R.id.address_view)
    public void onAddressClick() {
        // Request code 1 here must match the check in onActivityResult.
        SearchAddressActivity.start(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        // The new address is read back from PrefsCache rather than from data, so the search screen
        // must have saved it there.
        address = PrefsCache.getOpenCourseAddress(this);
        // 发送地址变化通知
        EventBus.getDefault().post("CHANGE_TEACHER_ADDRESS");
        // 修改地址
        addressNameView.setText(address.getSummary());
        // 重新加载教学楼列表
        presenter.loadClassrooms(buildListParameter());
    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // Without a network the tap is ignored, and the error view stays visible.
        if (NetworkUtils.isNetworkAvailable(this)) {
            //重新加载教学楼列表
            presenter.loadClassrooms(buildListParameter());
        }
    }


    /**
     * 设置返回数据，返回给上一个页面
     */
    private void returnSelectedSchool(int position) {
        Intent intent = new Intent();
        intent.putExtra("school_detail", communities.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only valid rows are touched: the chosen one becomes selected and the others become
     * unselected. Invalid rows keep their flag. For example, with position 2, valid rows 0, 1 and
     * 3 become false and row 2 becomes true.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < communities.size(); i++) {
            if(!communities.get(i).isValid()){
                continue;
            }
            if (position == i) {
                communities.get(i).setSelected(true);
            } else {
                communities.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onClassroomResult(SelectClassroomResult result) {
        // A null result or a failed result shows the error view. The toast appears only when a
        // result object exists to supply a message.
        if (result == null || !result.isSuccess()) {
            if (result != null) {
                ToastUtils.showToast(this, result.getMessage());
            }
            showErrorView();
            return;
        }

        // Emptiness is judged from getClassrooms, while the rows themselves come from
        // getCommunityModel.
        if (result.getClassrooms() == null || result.getClassrooms().size() <= 0) {
            showEmptyView();
            return;
        }
        showResult(result);
    }

    private void showResult(SelectClassroomResult result) {
        // Only the field reference changes here. The adapter's own list is refilled by
        // updateItems, which leaves old rows in place if this list is empty.
        communities = result.getCommunityModel();
        updateNoSchoolNotice();
        // Must run before updateItems so that the first draw already shows the saved school as
        // selected. Rows are matched by id against schoolId.
        markSavedSelection();
        adapter.updateItems(communities);
        hideStatusViews();
    }

    private void markSavedSelection() {
        for (SelectCommunityModel community : communities) {
            if(!community.isValid()){
                continue;
            }
            if (community.getId().equals(schoolId)) {
                community.setSelected(true);
            }
        }
    }

    /**
     * The notice is shown when rows exist but none of them is valid.
     */
    private void updateNoSchoolNotice() {
        if(hasValidCommunity()){
            noSchoolNotice.setVisibility(View.GONE);
        }else {
            noSchoolNotice.setVisibility(View.VISIBLE);
        }
    }

    private void hideStatusViews() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private boolean hasValidCommunity() {
        for (SelectCommunityModel school : communities) {
            if (school.isValid()) {
                return true;
            }
        }
        return false;
    }


    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    /**
     * Finishes at once or asks first, depending on checkAddress.
     */
    @Override
    protected void onSafeBack() {
        checkAddress();
    }

    private boolean hasSelectedCommunity() {
        for (SelectCommunityModel school : communities) {
            if (school.isValid() && school.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the second button, "确定", has a listener, and it finishes the screen. The first button
     * gets none here.
     */
    private void showSelectHintDialog() {
        ConfirmDialog.create(this,
                "还未选择上课地址，确定返回？", "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }

    /**
     * Asks for confirmation only when at least one row is valid and no valid row is selected. If
     * every row is invalid, the screen finishes directly.
     */
    private void checkAddress() {
        if(communities.size()>0&&hasValidCommunity()&&!hasSelectedCommunity()){
            showSelectHintDialog();
        }else {
            finish();
        }
    }



}
