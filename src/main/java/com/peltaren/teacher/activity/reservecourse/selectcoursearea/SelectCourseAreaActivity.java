/*
 * Lets a teacher pick the place for a lesson from classrooms fetched for a location, then hands
 * the choice back to the flow that opened the screen. The from extra picks the flow. Values 0 and
 * 1 read ReverseCousrseInfo from ReverseCourseHolder, while 2 and 3 read an ArrangingCourse from
 * the intent. Either way the screen learns the lesson timestamps, the classroom already chosen and
 * the student id. CommunityPresenter loads classrooms for the saved address and calls
 * onClassroomResult, which preselects the current classroom and fills AreaAdapter. Picking a row
 * writes the classroom into the matching model, then by flow opens the confirm screen, returns
 * RESULT_OK, or posts on EventBus.
 */
package com.peltaren.teacher.activity.reservecourse.selectcoursearea;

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
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.reservecourse.confirmreserve.ReserveConfirmActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.ReverseCourseHolder;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.activity.searchaddress.SearchAddressActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.reversecourse.ReverseCousrseInfo;
import com.peltaren.teacher.model.reversecourse.SelectCommunityModel;
import com.peltaren.teacher.task.reversecourse.SelectClassroomListTask;
import com.peltaren.teacher.task.reversecourse.SelectClassroomResult;
import com.peltaren.teacher.utils.LocationHelper;
import com.peltaren.teacher.utils.PrefsCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上课地
 */
public class SelectCourseAreaActivity extends BaseAdaptActivity implements AreaAdapter.OnItemActionListener, CommunityView {

    @BindView(R.id.recycle_view)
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

    private AreaAdapter adapter;
    private SelectClassroomListTask classroomTask;

    private List<SelectCommunityModel> communities = new ArrayList<>();
    private List<String> lessonTimestamps = new ArrayList<>();
    private Address address = null;
    /**
     * Only readIntent overwrites these for from 0 to 3; any other from value keeps these defaults.
     */
    private String studentId = "0";
    private String classroomId = "-1";
    private boolean pendingSelection = false;

    /**
     * Last created instance, set in onCreate, so finishActivity can close this screen from another
     * screen.
     */
    private static BaseAdaptActivity activeInstance;
    private int fromPage = 0;

    @BindView(R.id.contact_view)
    TextView contactStudent;

    private CommunityPresenter classroomLoader;
    private ReverseCousrseInfo reverseCourseInfo;

    private ArrangingCourse arrangingCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course_area);
        ButterKnife.bind(this);
        activeInstance = this;
        contactStudent.setText("联系学生");
        // readIntent must run first so classroomId is known when results arrive; initViews loads
        // the saved address before loadClassrooms builds the query, and setupAdapter must create
        // the adapter before bindAdapterListener dereferences it.
        readIntent();
        initViews();
        setupAdapter();
        bindAdapterListener();
        loadClassrooms();
    }

    private void loadClassrooms() {
        // The presenter is created once here; the address-change and reload paths reuse it.
        classroomLoader = new CommunityPresenter(this,this);
        classroomLoader.loadClassrooms(buildParameter());
    }

    private void readIntent() {
        // -1 when the extra is absent; it matches no case, so both course models stay null.
        fromPage = getIntent().getIntExtra("from", -1);
        switch (fromPage){
            case 0:
            case 1:

                // Flows 0 and 1 share state through the static holder rather than the intent.
                reverseCourseInfo = ReverseCourseHolder.getReverseCourseInfo();
                lessonTimestamps = reverseCourseInfo.getReverseCouseNets();
                classroomId = reverseCourseInfo.getCourseInfo().getClassRoomId();
                studentId = reverseCourseInfo.getCourseInfo().getStudent().getId();

                break;
            case 2:
            case 3:
                // Flows 2 and 3 read the parcel that start() stores under arrangeCourse.
                arrangingCourse = getIntent().getParcelableExtra("arrangeCourse");
                lessonTimestamps = arrangingCourse.getAllLessonsTimeStamps();
                classroomId = arrangingCourse.getClassroom().getId();
                studentId = arrangingCourse.getStudent().getId();
                break;
        }
    }

    /**
     * Does nothing for a null course; otherwise passes the course and the caller's from value,
     * which readIntent reads back.
     */
    public static void start(BaseAdaptActivity context, int from, ArrangingCourse arrangingCourse){
        if(arrangingCourse!=null) {
            Intent intent = new Intent(context, SelectCourseAreaActivity.class);
            intent.putExtra("arrangeCourse", arrangingCourse);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }



    public static void finishActivity(){
        if(activeInstance!=null){
            activeInstance.finish();
        }
    }

    private void initViews() {
        showAddress();
        initRecyclerView();
    }

    private void showAddress() {
        addressView.setVisibility(View.VISIBLE);
        // With a saved address its summary is shown; otherwise address stays null, the prompt text
        // is shown, and buildParameter will send -1 coordinates.
        if (PrefsCache.hasAddressModel(this)) {
            address = PrefsCache.getAddressModel(this);
            setAddressText(address.getSummary());
        } else {
            setAddressText("去设置");
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
    }

    private void setAddressText(String addressText) {
        this.addressNameView.setTextColor(getResources().getColor(this.addressColorFor(addressText)));
        this.addressNameView.setText(addressText);
    }

    private int addressColorFor(String addressText) {
        // The colour is picked by comparing against the prompt text, so the prompt gets c1_1 and
        // any real address c1_3.
        return TextUtils.equals(addressText, "去设置") ? R.color.c1_1 : R.color.c1_3;
    }

    private void bindAdapterListener() {
        this.adapter.setOnItemClickListener((AreaAdapter.OnItemActionListener)this);
    }

    private SelectClassroomListTask.SelectClassroomListParameter buildParameter() {
        SelectClassroomListTask.SelectClassroomListParameter parameter = new SelectClassroomListTask.SelectClassroomListParameter();
        // -1 for both coordinates means no location; with an address at latitude 31.2 and
        // longitude 121.5, string concatenation gives "31.2" and "121.5".
        if (this.address == null) {
            parameter.latitude = "-1";
            parameter.longitude = "-1";
        } else {
            parameter.longitude = "" + this.address.getLongitude();
            parameter.latitude = "" + this.address.getLatitude();
        }

        parameter.teacherId = SettingsManager.getInstance().getUId();
        return parameter;
    }

    private void setupAdapter() {
        // The adapter is built once around the communities list that exists at this point.
        if (this.adapter == null) {
            this.adapter = new AreaAdapter(this, communities);
        }
        this.recycleView.setAdapter(this.adapter);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.classroomTask != null) {
            this.classroomTask.cancel();
        }
    }

    @OnClick({R.id.address_view})
    public void onAddressClick() {
        // Request code 1 is the one onActivityResult checks.
        SearchAddressActivity.start(this, 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request 1 with RESULT_OK (-1): the new address is read back from PrefsCache, not
        // from data, and the list reloads for it; the text is set directly, so the colour from
        // setAddressText is left as it was.
        if (requestCode == 1 && resultCode == -1) {
            this.address = PrefsCache.getAddressModel(this);
            this.addressNameView.setText(this.address.getDetail());
            classroomLoader.loadClassrooms(buildParameter());
        }

    }

    @OnClick(R.id.reload_btn)
    public void onReloadClick() {
        // Without network the tap does nothing; without an address a location request runs first
        // and only its success reloads, while failure or denied permission just shows a toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (this.address == null) {
                LocationHelper helper = new LocationHelper(this, new LocationHelper.LocationCallback() {
                    public void onLocationResult(int result) {
                        if (result == LocationHelper.RESULT_SUCCESS) {
                            classroomLoader.loadClassrooms(buildParameter());
                        } else if (result == LocationHelper.RESULT_FAILED) {
                            ToastUtils.showToast(SelectCourseAreaActivity.this, "无法定位，请打开gps定位后重试");
                        } else if (result == LocationHelper.RESULT_PERMISSION_DENIED) {
                            ToastUtils.showToast(SelectCourseAreaActivity.this, "定位服务未开启");
                        }

                    }
                });
                helper.requestLocation();
            } else {
                classroomLoader.loadClassrooms(buildParameter());
            }
        }

    }

    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SchoolDetailActivity.class);
        // The community id is passed under the pagePosition key.
        intent.putExtra("pagePosition", communities.get(position).getId());
        startActivity(intent);
    }

    public void onItemSelect(View view, int position) {
        // Flags are updated on the shared model objects before redrawing, so the new row shows as
        // selected and the old one no longer does.
        this.markSelected(position);
        this.adapter.updateData(communities);
        // Flow 0 opens the confirm screen and stays open; 1 returns RESULT_OK; 2 posts the course
        // and also closes SelectSchoolTimeActivity; 3 posts it and returns RESULT_OK. Any other
        // value only changes the marks.
        if (this.fromPage == 0) {
            this.updateReserveClassroom(position);
            Intent intent = new Intent(this, ReserveConfirmActivity.class);
            startActivity(intent);
        } else if (this.fromPage == 1) {
            this.updateReserveClassroom(position);
            setResult(RESULT_OK);
            finish();
        } else if (fromPage == 2) {
            updateArrangingClassroom(position);
            EventBus.getDefault().post(arrangingCourse);
            SelectSchoolTimeActivity.finishInstance();
            finish();
        } else if (fromPage == 3) {
            updateArrangingClassroom(position);
            EventBus.getDefault().post(arrangingCourse);
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Reuses the course's Classroom or makes one, and always replaces its Address;
     * Double.parseDouble throws when the longitude or latitude text is not a number.
     */
    private void updateArrangingClassroom(int position) {
        SelectCommunityModel communityModel = communities.get(position);
        Classroom classroom = arrangingCourse.getClassroom();
        if (classroom == null) {
            classroom = new Classroom();
        }
        classroom.setId(communityModel.getId());
        classroom.setName(communityModel.getName());
        Address address = new Address();
        address.setDetail(communityModel.getAddress());
        address.setLongitude(Double.parseDouble(communityModel.getLongitude()));
        address.setLatitude(Double.parseDouble(communityModel.getLatitude()));
        classroom.setAddress(address);
        arrangingCourse.setClassroom(classroom);
    }

    /**
     * Besides the Classroom, the course info's classroom id is updated and the info is stored back
     * in the holder, so later screens in flows 0 and 1 see the choice.
     */
    private void updateReserveClassroom(int position) {
        ReverseCousrseInfo courseInfo = ReverseCourseHolder.getReverseCourseInfo();
        SelectCommunityModel communityModel = communities.get(position);
        Classroom classroom = courseInfo.getClassroom();
        if (classroom == null) {
            classroom = new Classroom();
        }
        classroom.setId(communityModel.getId());
        classroom.setName(communityModel.getName());
        Address address = new Address();
        address.setDetail(communityModel.getAddress());
        address.setLongitude(Double.parseDouble(communityModel.getLongitude()));
        address.setLatitude(Double.parseDouble(communityModel.getLatitude()));
        classroom.setAddress(address);
        courseInfo.setClassroom(classroom);
        courseInfo.getCourseInfo().setClassRoomId(communityModel.getId());
        ReverseCourseHolder.setReverseCourseInfo(courseInfo);
    }

    /**
     * Only valid entries are touched; invalid ones keep their flag, which hasSelectedCommunity
     * ignores because it also checks isValid.
     */
    private void markSelected(int position) {
        for (int i = 0; i < this.communities.size(); ++i) {
            if (this.communities.get(i).isValid()) {
                if (position == i) {
                    this.communities.get(i).setSelected(true);
                } else {
                    this.communities.get(i).setSelected(false);
                }
            }
        }

    }

    @OnClick({R.id.contact_view})
    public void contactStudent() {
        // reverseCourseInfo is set only in flows 0 and 1, so otherwise the number comes from
        // arrangingCourse.
        String mobile = reverseCourseInfo != null ? reverseCourseInfo.getCourseInfo().getStudent().getMobile() : arrangingCourse.getStudent().getMobile();
        if (mobile != null) {
            ConfirmDialog.createCallDialog(SelectCourseAreaActivity.this, "联系学生", mobile);
        } else {
            ToastUtils.showToast(this, "没有学生电话！");
        }
    }

    @Override
    public void onClassroomResult(SelectClassroomResult result) {
        // A null or failed result shows the error view; a toast appears only when a result with a
        // message exists.
        if (result == null || !result.isSuccess() ){
            if (result != null) {
                ToastUtils.showToast(this, result.getMessage());
            }
            showError();
            return;
        }

        // Emptiness is judged by getClassrooms, while the rows shown come from getCommunityModel.
        if (result.getClassrooms()!=null && result.getClassrooms().size()>0) {
            // The field now refers to the result's list; the adapter copies its entries into its
            // own list, and both hold the same model objects, so selection flags set here show in
            // the adapter.
            this.communities = result.getCommunityModel();
            if( hasValidCommunity() ){
                noSchoolNotice.setVisibility(View.GONE);
            }else {
                noSchoolNotice.setVisibility(View.VISIBLE);
            }

            for (SelectCommunityModel model : communities ){
                // Preselects the classroom the course already has; invalid entries are never
                // preselected, and getId must be non-null.
                if (model.isValid() && model.getId().equals(classroomId)) {
                    model.setSelected(true);
                }
            }
            adapter.updateData(communities);
            showContent();
        }else{
            // updateData is not called on this path, so rows from an earlier load stay in the
            // adapter behind the empty view.
            showEmpty();
        }

    }

    private void showContent(){
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showError(){
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmpty(){
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private boolean hasValidCommunity(){
        for (SelectCommunityModel model : communities){
            if (model.isValid()){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSafeBack() {
        handleBack();
    }

    private boolean hasSelectedCommunity(){
        for (SelectCommunityModel model : communities){
            if (model.isValid() && model.isSelected()){
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.back_icon)
    public void back(){
        onBack();
    }

    private void confirmLeave() {
        // Only the second button acts, closing the screen; the first button has no listener.
        ConfirmDialog.create(this,
                "还未选择上课地址，确定返回？",
                "取消",
                "确定",
                null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finish();
                    }
                });
    }

    private void handleBack(){
        // Asks before leaving only when at least one valid entry exists and none is selected:
        // three entries with one valid and unselected show the dialog, while an empty or
        // all-invalid list closes at once.
        if( communities.size() > 0 ) {
            if (hasValidCommunity()) {
                if( hasSelectedCommunity() ){
                    finish();
                }else {
                    confirmLeave();
                }
            } else {
                finish();
            }
        }else {
            finish();
        }
    }

}
