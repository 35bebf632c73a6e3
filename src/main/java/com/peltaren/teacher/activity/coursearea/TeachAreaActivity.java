/*
 * Lists schools near a chosen location, lets the teacher bind to or unbind from each, and returns
 * the area-set flag to the caller. onCreate binds views and registers for EventBus. It then picks
 * a location (a saved open-course address, else a saved address model, else a live location
 * request) and loads the first page. The presenter answers through setData, showData and the
 * load-more footer methods, and SchoolBindController answers through onBindResult and
 * onUnbindResult. Adapter positions are one above indices in schools, because row 0 is the
 * location row that setAdapterState refreshes.
 */
package com.peltaren.teacher.activity.coursearea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zennotor.common.widget.recyclerview.loadmorerecyclerview.OnLoadMoreEvent;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.myschoollist.activity.MySchoolListActivity;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.activity.searchaddress.SearchAddressActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.schoolarea.School;
import com.peltaren.teacher.task.schoollist.BindResult;
import com.peltaren.teacher.utils.LocationHelper;
import com.peltaren.teacher.utils.MyLinearLayoutManager;
import com.zennotor.common.utils.NetworkUtils;
import com.peltaren.teacher.utils.PrefsCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 授课区间
 */
public class TeachAreaActivity extends BaseAdaptActivity implements SchoolListContract.SchoolListView {


    @BindView(R.id.my_school)
    TextView mySchoolView;
    @BindView(R.id.reload_btn)
    TextView reloadBtn;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.group_empty_view)
    FrameLayout emptyView;
    @BindView(R.id.group_list)
    LoadMoreRecyclerView schoolList;

    /**
     * Set by onEvent, then acted on and cleared in onResume, so a "refresh" or "hide" event takes
     * effect at the next resume.
     */
    private boolean refreshPending = false;
    private boolean hidePending = false;
    /**
     * Lets postRefreshOnce post "should refresh" at most once per activity instance, however many
     * binds and unbinds succeed.
     */
    private boolean shouldRefresh = true;
    /**
     * Starts from the intent extra, is recomputed from the bind count after each successful bind
     * or unbind, and is returned by back().
     */
    private boolean isAreaSetted = false;

    /**
     * The adapter is built around this list, but showSchools later swaps in the list the presenter
     * delivered, so appends and clears then act on that list.
     */
    private List<School> schools = new ArrayList<School>();
    private SchoolListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Passed to every load; set from an Address, or to -1.0 each by useDefaultLocation.
     */
    private Double longitude;
    private Double latitude;
    private String summary = "";
    private Address address;
    private LocationHelper locationHelper;
    private SchoolListContract.SchoolListLoader presenter;
    private SchoolBindController bindController;

    /**
     * showData appends a page to the current list while setData below replaces it; both only cast
     * and delegate.
     */
    @Override
    public void showData(List<School> object) {
        List<School> schools = (List<School>) object;
        appendSchools(schools);
    }

    @Override
    public void setData(List<School> object) {
        List<School> schools = (List<School>) object;
        showSchools(schools);
    }

    /**
     * The order matters: ButterKnife.bind must run before initAreaState touches mySchoolView, the
     * adapter must exist before loadInitialLocation calls setAdapterState, and the presenter must
     * exist before any loadSchools.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_area);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initAreaState();
        initRecyclerView();
        initPresenters();
        loadInitialLocation();
    }

    /**
     * Each call builds a new helper. The callback carries only a result code, so the success
     * branch reads coordinates from PrefsCache.getAddressModel. Permission denied and failure each
     * set their own row-0 state and then load with default coordinates; any other code does
     * nothing.
     */
    private void initLocationHelper() {
        locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(int resultCode) {
                if (resultCode == LocationHelper.RESULT_PERMISSION_DENIED) {
                    setAdapterState(4);
                    useDefaultLocation();
                } else if (resultCode == LocationHelper.RESULT_SUCCESS) {
                    address = PrefsCache.getAddressModel(TeachAreaActivity.this);
                    summary = address.getSummary();
                    longitude = address.getLongitude();
                    latitude = address.getLatitude();
                    loadSchools();
                } else if (resultCode == LocationHelper.RESULT_FAILED) {
                    setAdapterState(1);
                    useDefaultLocation();
                }
            }
        });
    }

    /**
     * The first page still loads, and address is left as it was; when address is null, the empty
     * and list views skip setting the location text.
     */
    private void useDefaultLocation() {
        longitude = -1.0;
        latitude = -1.0;
        loadSchools();
    }

    /**
     * Reads the "is area setted" extra, false when absent; INVISIBLE hides the button but keeps
     * its layout space.
     */
    private void initAreaState() {
        isAreaSetted = getIntent().getBooleanExtra("is area setted", false);
        if (isAreaSetted == true) {
            mySchoolView.setVisibility(View.VISIBLE);
        } else {
            mySchoolView.setVisibility(View.INVISIBLE);
        }
    }

    private void initPresenters() {
        presenter = new SchoolListPresenterImpl(this);
        bindController = new SchoolBindController(this, this);
    }

    /**
     * Only the third branch waits for a location: it requests one and shows state 2 at once, and
     * the load then happens in the helper callback.
     */
    private void loadInitialLocation() {
        if (PrefsCache.hasOpenCourseAddress(TeachAreaActivity.this)) {
            address = PrefsCache.getOpenCourseAddress(this);
            summary = address.getSummary();
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            loadSchools();
        } else if (PrefsCache.hasAddressModel(TeachAreaActivity.this)) {
            address = PrefsCache.getAddressModel(TeachAreaActivity.this);
            summary = address.getSummary();
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            loadSchools();
        } else {
            initLocationHelper();
            locationHelper.requestLocation();
            setAdapterState(2);
        }
    }

    /**
     * This variant notifies row 0 itself; setAdapterStateWithText does not, so showEmptyView
     * notifies the wrapper and showSchools relies on the updateSchools call that follows.
     */
    private void setAdapterState(int state) {
        adapter.setLocationState(state);
        adapter.notifyItemChanged(0);
    }

    private void setAdapterStateWithText(int state, String locationText) {
        adapter.setLocationState(state);
        adapter.setLocationText(locationText);
    }

    /**
     * Runs on the main thread. Any other string is ignored, including the "should refresh" this
     * activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        switch (string) {
            case "refresh":
                refreshPending = true;
                break;
            case "hide":
                hidePending = true;
                break;
        }

    }

    @Override
    protected void onResume() {
        if (refreshPending) {
            loadSchools();
            refreshPending = false;
        }
        if (hidePending) {
            mySchoolView.setVisibility(View.INVISIBLE);
            hidePending = false;
        }
        super.onResume();
    }

    /**
     * setAdapter is called twice: the wrapper replaces the plain adapter, which still receives
     * data through updateSchools. Load-more asks for 20 rows starting at the current size; for
     * example, 20 loaded schools give offset "20", which the presenter routes to getMoreSchool.
     */
    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        schoolList.setLayoutManager(layoutManager);
        adapter = new SchoolListAdapter(schools, this, 2, this);
        schoolList.setAdapter(adapter);
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        schoolList.setAdapter(headerFooterAdapter);
        schoolList.setOnLoadMoreEvent(new OnLoadMoreEvent() {
            @Override
            public void loadMore() {
                presenter.loadSchools(TeachAreaActivity.this, String.valueOf(schools.size()), "20", longitude, latitude);
            }
        });
        initItemClickListener();
    }

    /**
     * Tag 0 opens the detail page. Tag 1 toggles the binding after a network check: it unbinds
     * when joinState is "1" and binds for any other value. When offline it shows a toast and sends
     * no request.
     */
    private void initItemClickListener() {
        adapter.setOnItemClickListener(new SchoolListAdapter.ItemActionListener() {
            @Override
            public void onItemAction(int position, int tag) {
                if (tag == 0) {
                    MobclickAgent.onEvent(TeachAreaActivity.this, "12011");
                    openSchoolDetail(position);
                } else if (tag == 1) {
                    if (NetworkUtils.NetworkChecker.isNetworkAvailable(TeachAreaActivity.this)) {
                        School school = schools.get(position - 1);
                        if (school.getJoinState().equals("1")) {
                            MobclickAgent.onEvent(TeachAreaActivity.this, "12010");
                            bindController.unbindSchool(school.getSchoolId(), position);
                        } else {
                            MobclickAgent.onEvent(TeachAreaActivity.this, "12009");
                            bindController.bindSchool(school.getSchoolId(), position);
                        }
                    } else {
                        ToastUtils.showCenterToast(TeachAreaActivity.this, getString(R.string.network_error));
                    }
                }
            }
        });

    }

    private void openSchoolDetail(int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        intent.putExtra("pagePosition", schools.get(position - 1).getSchoolId());
        startActivity(intent);
    }

    /**
     * Sets the opposite of the state passed in: onBindResult passes "0", so the school becomes
     * "1", and onUnbindResult passes "1", so it becomes "0". The notify uses the adapter position,
     * not position - 1.
     */
    private void updateJoinState(String state, int position) {
        if (state.equals("1")) {
            schools.get(position - 1).setJoinState("0");
        } else {
            schools.get(position - 1).setJoinState("1");
        }
        adapter.notifyItemChanged(position);
    }

    private void postRefreshOnce() {
        if (shouldRefresh) {
            EventBus.getDefault().post("should refresh");
            shouldRefresh = false;
        }
    }

    /**
     * bindCount is parsed as an int: "0" clears the flag and hides the my-school button, while "3"
     * sets the flag and shows the button.
     */
    private void updateBindState(BindResult result) {
        if (Integer.parseInt(result.getData().getBindCount()) > 0) {
            isAreaSetted = true;
            mySchoolView.setVisibility(View.VISIBLE);
        } else {
            isAreaSetted = false;
            mySchoolView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * State 60001 gets its own message; every other state gets the generic one.
     */
    private void showBindError(BindResult result) {
        if (result.getState() == 60001) {
            ToastUtils.showToast(this, "您可绑定的社区学堂已到上限");
        } else {
            ToastUtils.showToast(this, "网络错误,无法绑定社区学堂");
        }
    }

    /**
     * Always reloads from offset "0" with 20 rows, then marks the load-more footer completed so
     * further pages can be requested.
     */
    public void loadSchools() {
        presenter.loadSchools(this, "0", "20", longitude, latitude);
        showContent();
    }

    public void openSearchAddress() {
        MobclickAgent.onEvent(this, "12008");
        SearchAddressActivity.start(this, 0);
    }

    /**
     * @onClick 重新加载
     */
    @OnClick(R.id.reload_btn)
    public void onReload() {
        // With a network, a known address is reused for the first page; otherwise location is
        // requested again as at startup. Without a network, only the error view is shown.
        if (NetworkUtils.NetworkChecker.isNetworkAvailable(TeachAreaActivity.this)) {
            if (address != null) {
                summary = address.getSummary();
                longitude = address.getLongitude();
                latitude = address.getLatitude();
                loadSchools();
            } else {
                initLocationHelper();
                locationHelper.requestLocation();
                setAdapterState(2);
            }
        } else {
            showErrorView();
        }
    }

    /**
     * 查看已加入社区
     */
    @OnClick(R.id.my_school)
    public void goMySchool() {
        MobclickAgent.onEvent(this, "12007");
        startActivity(new Intent(this, MySchoolListActivity.class));
    }

    @Override
    public void onBindResult(final BindResult result, final int position) {
        // On success, the code flips the row, posts the one-time refresh and the course-info
        // event, shows a toast, then updates the my-school button from bindCount. Unbinding does
        // the same but shows no toast.
        if (result != null && result.isSuccess()) {
            updateJoinState("0", position);
            postRefreshOnce();
            EventBus.getDefault().post("TEACHER_OPEN_COURSE_INFO_CHANGED");
            ToastUtils.showToast(TeachAreaActivity.this, "绑定成功");
            updateBindState(result);
        } else {
            showBindError(result);
        }
    }

    @Override
    public void onUnbindResult(final BindResult result, final int position) {
        if (result != null && result.isSuccess()) {
            updateJoinState("1", position);
            postRefreshOnce();
            updateBindState(result);
            EventBus.getDefault().post("TEACHER_OPEN_COURSE_INFO_CHANGED");
        } else {
            ToastUtils.showToast(this, "网络错误,无法解绑社区学堂");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches SearchAddressActivity.start(this, 0). The new address is read
        // back from PrefsCache, and nothing reloads when it is null or the result is not OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Address addressModel = PrefsCache.getOpenCourseAddress(this);
                    if (addressModel != null) {
                        address = addressModel;
                        summary = addressModel.getSummary();
                        longitude = addressModel.getLongitude();
                        latitude = addressModel.getLatitude();
                        loadSchools();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingWithTip(getString(R.string.loading_school_list));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showErrorMessage(HttpResult result) {
        if (!TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.showToast(TeachAreaActivity.this, result.getMessage());
        }
    }

    @Override
    public void showErrorView() {
        // The error view replaces both the empty view and the list; hideErrorView undoes only the
        // first part.
        vHelper.showView(errorView);
        hideEmptyView();
        vHelper.hideView(schoolList);
    }

    @Override
    public void hideErrorView() {
        vHelper.hideView(errorView);
    }

    @Override
    public void showEmptyView() {
        // The location text is set only when an address is known, so after default coordinates the
        // row keeps its earlier state.
        if (address != null) {
            setAdapterStateWithText(3, summary);
            headerFooterAdapter.notifyItemChanged(0);
        }
        vHelper.showView(emptyView);
    }

    @Override
    public void hideEmptyView() {
        vHelper.hideView(emptyView);
    }

    public void showSchools(List<School> schools) {
        updateSchoolList(schools);
        if(address != null){
            setAdapterStateWithText(3, summary);
        }

        adapter.updateSchools(schools);
    }

    /**
     * The load-more state is reset and this.schools now refers to the delivered list, so later
     * appends add to that same object.
     */
    private void updateSchoolList(List<School> schoolList) {
        vHelper.showView(this.schoolList);
        this.schoolList.resetLoadMoreState();
        this.schools = schoolList;
    }

    @Override
    public void hideList() {
        // Does nothing before initRecyclerView has built the wrapper adapter.
        if (headerFooterAdapter != null && schools != null) {
            schools.clear();
            refreshAdapter();
        }
    }

    /**
     * These four methods map presenter calls onto the load-more footer: loading, network error
     * with a null argument, no more data, and completed.
     */
    @Override
    public void showProgress() {
        schoolList.setLoadMoreStateLoading();
    }

    @Override
    public void hideProgress() {
        schoolList.setLoadMoreResultNetworkError(null);
    }

    @Override
    public void showEmpty() {
        schoolList.setLoadMoreResultNoMoreData();
    }

    @Override
    public void showContent() {
        schoolList.setLoadMoreResultCompleted();
    }

    public void appendSchools(List<School> schoolList) {
        // A null page is ignored; otherwise the page is added and the whole list is redrawn.
        if (schoolList != null) {
            schools.addAll(schoolList);
            refreshAdapter();
        }
    }

    /**
     * The inner adapter gets the list, and the wrapper is notified of a full change, because the
     * wrapper's rows are what the RecyclerView shows.
     */
    private void refreshAdapter() {
        adapter.updateSchools(schools);
        headerFooterAdapter.notifyDataSetChanged();
    }

    /**
     * @onClick 返回
     */
    @OnClick(R.id.back_icon)
    public void back() {
        // Returns the flag under the "isAreaSetting" key with RESULT_OK before finishing.
        Intent mIntent = new Intent();
        mIntent.putExtra("isAreaSetting", isAreaSetted);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
