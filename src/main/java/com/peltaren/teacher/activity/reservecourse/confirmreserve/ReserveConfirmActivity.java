/*
 * Shows the reserve details gathered on earlier screens for review and submits them. The details
 * come from ReverseCourseHolder. onCreate, onActivityResult and onNewIntent each reread it,
 * rebuild the view model with transferInfoToViewmodel and push it into the adapter. When the
 * details lack a classroom, its name and address are first loaded by id through
 * SchoolDetailLoader, and onSchoolDetailLoaded either fills them in or shows the error view.
 * Submitting passes the classroom id, course id and selected ids to ReserveInfoSaver. onSaveResult
 * then either closes the whole flow and clears the holder, or keeps the screen open with a toast.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.reservecourse.selectcoursearea.SelectCourseAreaActivity;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.ReverseCourseHolder;
import com.peltaren.teacher.activity.reservecourse.selectcoursetime.SelectSchoolTimeActivity;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailCallback;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailLoader;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.reversecourse.ReverseCourseInfoViewModel;
import com.peltaren.teacher.model.reversecourse.ReverseCousrseInfo;
import com.peltaren.teacher.model.schooldetail.SchoolDetailModel;
import com.peltaren.teacher.task.reversecourse.SaveReserveInfoResult;
import com.peltaren.teacher.task.schooldetail.SchoolDetailResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReserveConfirmActivity extends BaseAdaptActivity implements SaveResultListener, SchoolDetailCallback {

    @BindView(R.id.reserve_recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.success_view)
    RelativeLayout successView;
    @BindView(R.id.error_view)
    FrameLayout errorView;

    private ReserveConfirmAdapter adapter;
    /**
     * Starts as an empty model so the adapter can be built before the details are read. It is
     * replaced, not changed in place, on every refresh.
     */
    private ReverseCourseInfoViewModel viewModel = new ReverseCourseInfoViewModel();
    private ReserveInfoSaver confirmPresenter;
    private ReverseCousrseInfo courseInfo = new ReverseCousrseInfo();
    private SchoolDetailLoader schoolDetailPresenter;

    private Classroom classroom;
    /**
     * The classroom id sent on submit. It starts from the course info and is replaced by the
     * chosen classroom's id after returning from the area screen.
     */
    private String classroomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_confirm);
        super.setupBackButtons();
        // Binding must come before initRecycleView, which uses the bound RecyclerView.
        ButterKnife.bind(this);
        this.initRecycleView();
        confirmPresenter = new ReserveInfoSaver(this, this);
        // The holder must already contain details, since the next line dereferences them.
        courseInfo = ReverseCourseHolder.getReverseCourseInfo();
        classroomId = courseInfo.getCourseInfo().getClassRoomId();
        adapter = new ReserveConfirmAdapter(this, viewModel);
        recycleView.setAdapter(adapter);

        adapter.setOnEditTimeClickListener(new ReserveConfirmAdapter.EditTimeListener() {

            @Override
            public void onEditAction(int position) {
                // Rows map to actions by position: 0 reopens time selection with request code 0, 1
                // reopens area selection with request code 1, and 2 opens a dialog to call the
                // student's mobile number.
                if (position == 0) {
                    Intent intent = new Intent(ReserveConfirmActivity.this,
                            SelectSchoolTimeActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 0);
                } else if (position == 1) {
                    Intent intent = new Intent(ReserveConfirmActivity.this,
                            SelectCourseAreaActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 1);
                } else if (position == 2) {
                    ConfirmDialog.createCallDialog(ReserveConfirmActivity.this, "联系学生", courseInfo.getCourseInfo().getStudent().getMobile());
                }
            }
        });

        // With a known classroom the details show at once. Otherwise they load by id, and the
        // success view appears in onSchoolDetailLoaded.
        classroom = courseInfo.getClassroom();

        if (classroom != null) {
            showSuccessView();
            viewModel = ReverseCourseInfoViewModel
                    .transferInfoToViewmodel(courseInfo);
            adapter.updateViewModel(viewModel);
        } else {
            schoolDetailPresenter = new SchoolDetailLoader(this, this);
            schoolDetailPresenter.load(classroomId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is the time screen and refreshes only on RESULT_OK. Code 1, the area
        // screen, refreshes on any result and takes the classroom id from the holder's classroom,
        // which it expects to be set.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                courseInfo = ReverseCourseHolder.getReverseCourseInfo();
                viewModel = ReverseCourseInfoViewModel
                        .transferInfoToViewmodel(courseInfo);
                adapter.updateViewModel(viewModel);
            }
        } else if (requestCode == 1) {
            courseInfo = ReverseCourseHolder.getReverseCourseInfo();
            classroomId = courseInfo.getClassroom().getId();
            viewModel = ReverseCourseInfoViewModel
                    .transferInfoToViewmodel(courseInfo);
            adapter.updateViewModel(viewModel);
        }
    }

    @OnClick(R.id.reload_btn)
    public void reLoadNetData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // schoolDetailPresenter is created only when onCreate found no classroom, so this call
            // relies on that path having run.
            if (classroomId != null) {
                schoolDetailPresenter.load(classroomId);
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes from the holder without calling setIntent, so getIntent still returns the
        // intent that started the activity.
        courseInfo = ReverseCourseHolder.getReverseCourseInfo();
        viewModel = ReverseCourseInfoViewModel
                .transferInfoToViewmodel(courseInfo);
        adapter.updateViewModel(viewModel);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    public void onSchoolDetailLoaded(SchoolDetailResult schoolDetailResult) {
        if (schoolDetailResult != null && schoolDetailResult.isSuccess()) {
            SchoolDetailModel schoolDetailModel = schoolDetailResult
                    .getSchoolDetail();

            Address address = new Address();
            address.setDetail(schoolDetailModel.getAddress());
            // Coordinates arrive as strings, and Double.parseDouble throws NumberFormatException
            // for text that is not a number.
            address.setLongitude(Double.parseDouble(schoolDetailModel.getLongitude()));
            address.setLatitude(Double.parseDouble(schoolDetailModel.getLatitude()));

            Classroom classroom = new Classroom();
            // The classroom takes its id from the course info, the same id that was requested, and
            // its name and address from the response.
            classroom.setId(courseInfo.getCourseInfo().getClassRoomId());
            classroom.setName(schoolDetailModel.getName());
            classroom.setAddress(address);

            courseInfo.setClassroom(classroom);
            courseInfo.getCourseInfo().setClassRoomId(
                    courseInfo.getCourseInfo().getClassRoomId());

            viewModel = ReverseCourseInfoViewModel
                    .transferInfoToViewmodel(courseInfo);
            adapter.updateViewModel(viewModel);
            // The success view is shown only after the adapter holds the filled-in model.
            showSuccessView();
        } else {
            // On failure the toast shows the server's message when a result exists, otherwise the
            // generic network error, and the error view replaces the content.
            ToastUtils.showToast(this, schoolDetailResult != null
                    ? schoolDetailResult.getMessage() : getString(R.string.network_error));
            showErrorView();
        }
    }

    /**
     * The two views are exclusive: each of these methods shows one and hides the other.
     */
    public void showSuccessView() {
        successView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        successView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submit_btn)
    public void saveReserveInfo() {
        String courseId = courseInfo.getCourseInfo().getCourseId();
        List<String> netIds = courseInfo.getReverseCouseNets();
        // Sends the classroomId field rather than the course info's id, so a classroom picked on
        // the area screen is the one saved.
        confirmPresenter.saveReserveInfo(classroomId, courseId, netIds);
    }

    @Override
    public void onSaveResult(SaveReserveInfoResult saveReserveInfoResult) {
        if (saveReserveInfoResult != null) {
            // Success and state 60001 both end the flow. Each posts an event string to EventBus
            // subscribers, closes the time and area screens, clears the holder so its details are
            // not reused, and finishes. They differ only in the toast and the event posted.
            if (saveReserveInfoResult.isSuccess()) {
                ToastUtils.showToast(this, "提交调课申请成功");
                EventBus.getDefault().post("RESERVE_CONFIRM_ACTIVITY_ADJUST_LESSON_SUCCESS");
                SelectSchoolTimeActivity.finishInstance();
                SelectCourseAreaActivity.finishActivity();
                ReverseCourseHolder.setReverseCourseInfo(null);
                finish();
            } else if (saveReserveInfoResult.getState() == 60001) {
                ToastUtils.showToast(this, saveReserveInfoResult.getMessage());
                EventBus.getDefault().post("RESERVE_CONFIRM_ACTIVITY_LESSON_STATUS_CHANGE");
                SelectSchoolTimeActivity.finishInstance();
                SelectCourseAreaActivity.finishActivity();
                ReverseCourseHolder.setReverseCourseInfo(null);
                finish();
            } else if (saveReserveInfoResult.getState() == 60002) {
                ToastUtils.showToast(this, saveReserveInfoResult.getMessage());
            } else {
                ToastUtils.showToast(this, saveReserveInfoResult.getMessage());
            }
        } else {
            // A null result is treated as a network error.
            ToastUtils.showToast(this, this.getString(R.string.network_error));
        }
    }
}
