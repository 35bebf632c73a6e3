/*
 * Shows a teacher's contacts in a scrolling list, and tapping a row places a call through the
 * adapter. onCreate binds views, builds a presenter that owns a model, wires the adapter into the
 * list, then asks the presenter to load. The presenter answers through the View methods here,
 * which toggle a loading dialog, an error view with a reload button, and an empty view whose
 * button opens the home-page editor. The activity's own empty list is handed to the adapter first,
 * and a successful load swaps in the fetched list.
 */
package com.peltaren.teacher.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Student;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.edithomepage.EditHomePageActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists contacts as Student rows. The presenter switches between the loading, error and empty
 * views through View.
 */
public class ContactListActivity extends BaseAdaptActivity implements View.OnClickListener, ContactListContract.View {
    private TextView toolbarTitle;
    private LoadMoreRecyclerView mainList;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private ContactListAdapter listAdapter;
    private TextView reloadButton;
    private View errorView;
    private View emptyView;
    @BindView(R.id.image_back)
    FrameLayout imageBack;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_view_text)
    TextView emptyViewText;
    @BindView(R.id.empty_view_button)
    TextView emptyViewButton;
    /**
     * Starts empty and non-null so the adapter is built with a list; the adapter's setStudents
     * only replaces a list it already holds.
     */
    private List<Student> students = new ArrayList<>();
    private ContactListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        // Must run before initViews, which sets an image on the bound emptyImage field; called
        // later, that field would still be null.
        ButterKnife.bind(this);
        initViews();
        presenter = new ContactListPresenter(this,this);
        initToolbar();
        // The adapter must exist before loadData, because a successful load calls showStudents,
        // which uses listAdapter.
        initRecyclerView();
        loadData();

    }

    private void initToolbar() {
        toolbarTitle.setText("联系人");
    }

    private void initRecyclerView() {
        listAdapter = new ContactListAdapter(this, students);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(listAdapter);
        mainList.setLayoutManager(new LinearLayoutManager(this));
        mainList.setAdapter(headerAdapter);
    }

    private void loadData() {
        presenter.loadData();
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        emptyViewText.setText("完善个人主页，补充教学信息，让家长更快找到您");
        emptyViewButton.setText("完善自己");
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        showLoadingWithTip("");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showStudents(List<Student> students) {
        // Only swaps the adapter's data; the presenter hides the empty and error views itself
        // before calling this.
        listAdapter.setStudents(students);
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mainList = (LoadMoreRecyclerView) findViewById(R.id.main_list);
        reloadButton = (TextView) findViewById(R.id.reload_btn);
        // The reload button gets this activity as its listener here, separately from the
        // annotation-based bindings.
        reloadButton.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        emptyView = findViewById(R.id.empty_view);
        emptyImage.setImageResource(R.drawable.ic_teacher_empty_pictule_3);
    }

    @OnClick({R.id.reload_btn, R.id.image_back, R.id.empty_view_button})
    @Override
    public void onClick(View v) {
        // Clicks on the empty-view text are also forwarded here, but they match no case and do
        // nothing.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.reload_btn:
                // Hides the error view before reloading, so a failed retry shows it again through
                // showError.
                hideError();
                loadData();
                break;
            case R.id.empty_view_button:
                // There is no break, so control falls into default, which only breaks.
                startActivity(new Intent(this,EditHomePageActivity.class));
            default:
                break;
        }
    }
}
