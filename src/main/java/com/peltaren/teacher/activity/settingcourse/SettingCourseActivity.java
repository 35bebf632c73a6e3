/*
 * Lets a teacher pick grades and one subject, lists the prices the server reports for them, and
 * saves those prices as courses. Three presenters do the work and report back through the view
 * interfaces implemented here. The price presenter fills the list through showData, showEmpty or
 * showErrorView. The subject presenter feeds showSubjects, which opens the subject picker. The
 * save presenter ends in showSaveSuccess. Picker choices return through onActivityResult under
 * request codes 100 and 101, and the submitting flag blocks picker and save clicks while loading
 * is shown.
 */
package com.peltaren.teacher.activity.settingcourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.settingcourse.dialogs.GradePickerActivity;
import com.peltaren.teacher.activity.settingcourse.dialogs.SubjectPickerActivity;
import com.peltaren.teacher.activity.settingcourse.getteachcourse.GetTeachCourseContract;
import com.peltaren.teacher.activity.settingcourse.getteachcourse.GetTeachCoursePresenterImpl;
import com.peltaren.teacher.activity.settingcourse.savecourse.SaveCoursesContract;
import com.peltaren.teacher.activity.settingcourse.savecourse.SaveCoursesPresenterImpl;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.Grade;
import com.peltaren.teacher.model.course.CoursePrice;
import com.peltaren.teacher.model.practice.Subject;
import com.peltaren.teacher.utils.GradeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingCourseActivity extends BaseAdaptActivity implements SettingCourseContract.CoursePriceListView, GetTeachCourseContract.GetTeachCourseView, SaveCoursesContract.SaveCoursesView {

    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.price_list)
    RecyclerView priceList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.image_back)
    FrameLayout imageBack;

    /**
     * Parsed from gradeNames in the same order; price and subject requests use this list.
     */
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Grade strings exactly as the grade picker returned them, passed back to it each time it
     * opens.
     */
    private List<String> gradeNames = new ArrayList<>();
    /**
     * 待保存的已定价的课程集合
     */
    private List<CoursePrice> coursePrices = new ArrayList<>();
    private SettingCourseAdapter adapter;
    private ArrayList<Subject> subjects = new ArrayList<>();
    private Map<String, Map<String, List<Subject>>> subjectsByGradeStage = new HashMap<>();
    private Subject selectedSubject;
    private SettingCourseContract.PriceListPresenter presenter;
    private GetTeachCourseContract.GetTeachCoursePresenter getTeachCoursePresenter;
    private SaveCoursesContract.SaveCoursesPresenter saveCoursesPresenter;
    private boolean certificated;
    /**
     * Set by showLoading and cleared by hideLoading; checked before opening a picker and before
     * saving.
     */
    private boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_course);
        ButterKnife.bind(this);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // False when the starting intent carries no such extra.
        certificated = getIntent().getBooleanExtra("is certificated", false);
        presenter = new SettingCoursePresenter(this, this);
        saveCoursesPresenter = new SaveCoursesPresenterImpl(this, this);
        getTeachCoursePresenter = new GetTeachCoursePresenterImpl(this, this);
        initViews();
    }

    private void initViews() {
        setupPriceList();
        swipeRefreshLayout.setColorSchemeResources(R.color.c1_1);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the price request for the current grades and subject.
                requestPriceList();
            }
        });
    }

    private void requestPriceList() {
        // Each early exit hides the spinner itself, because a pull may already have started it and
        // no presenter callback will follow to stop it.
        if (gradeList.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.should_set_grade_first));
            hideLoading();
            return;
        }
        if (selectedSubject == null) {
            hideLoading();
            ToastUtils.showToast(this, getString(R.string.should_set_subject_first));
        } else {
            presenter.requestPriceList(gradeList, selectedSubject);
        }
    }

    private void setupPriceList() {
        adapter = new SettingCourseAdapter(this, coursePrices);
        priceList.setLayoutManager(new LinearLayoutManager(this));
        priceList.setAdapter(adapter);
        adapter.setOnChooseGradeClickListener(new SettingCourseAdapter.OnChooseGradeClickListener() {
            @Override
            public void onChooseGradeClick() {
                //友盟（相关年级）
                MobclickAgent.onEvent(SettingCourseActivity.this, "12014");
                // Ignored while loading or saving, so a picker cannot open over a pending request.
                if (!submitting)
                    openGradePicker();
            }
        });
        adapter.setOnChooseSubjectClickListener(new SettingCourseAdapter.OnChooseSubjectClickListener() {
            @Override
            public void onChooseSubjectClick() {
                //友盟（相关科目）
                MobclickAgent.onEvent(SettingCourseActivity.this, "12015");
                if (!submitting) {
                    // Each time, subjects are fetched for the current grades. The picker opens
                    // from showSubjects once they arrive.
                    if (gradeList.size() == 0)
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.should_set_grade_first));
                    else
                        getTeachCoursePresenter.getTeachCourses(gradeList);
                }

            }
        });
    }

    private void openGradePicker() {
        Intent intent = new Intent(this, GradePickerActivity.class);
        // The cast holds because gradeNames starts as an ArrayList and is only replaced by the
        // list from getStringArrayListExtra, which is an ArrayList.
        intent.putStringArrayListExtra("grades", (ArrayList<String>) gradeNames);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
    }

    private void openSubjectPicker(ArrayList<Subject> subjects) {
        Intent intent = new Intent(this, SubjectPickerActivity.class);
        intent.putParcelableArrayListExtra("subjects", subjects);
        // The current subject is sent only when one is set, so after a grade change the picker
        // gets no selected_subject extra.
        if (selectedSubject != null)
            intent.putExtra("selected_subject", selectedSubject);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.dialog_enter, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing; every result still reaches the superclass
        // afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    onGradePicked(data);
                    break;
                case 101:
                    onSubjectPicked(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onSubjectPicked(Intent data) {
        if (data != null) {
            Subject subject = data.getParcelableExtra("subject");
            if (subject != null) {
                selectedSubject = subject;
                adapter.setSubject(subject);
            }
            // Runs even when the result holds no subject, using the subject chosen earlier; if
            // none was chosen, requestPriceList only shows a toast.
            requestPriceList();
        }
    }

    private void onGradePicked(Intent data) {
        if (data != null) {
            List<String> selectedGrades = data.getStringArrayListExtra("RESULT_GRADE");
            // A result without a grade list leaves grades, subject and prices as they were.
            if (selectedGrades != null) {
                gradeNames = selectedGrades;
                gradeList.clear();
                for (String s : selectedGrades) {
                    gradeList.add(GradeUtils.parseGrade(s));
                }
            } else {
                return;
            }
            // Reached only after the grade lists were replaced, so the shown prices and the
            // subject are dropped together.
            resetPriceList();
        }
    }

    private void resetPriceList() {
        // Prices depend on grades and subject together, so the subject is cleared too and has to
        // be picked again for the new grades.
        coursePrices.clear();
        adapter.setGrades(gradeList);
        selectedSubject = null;
        adapter.setSubject(null);
        adapter.setHintState(10003);
        adapter.setPrices(coursePrices);
        updateSaveButton();
    }

    @OnClick(R.id.save_btn)
    public void onClick() {
        // A save tap while another load or save is showing is dropped.
        if (submitting)
            return;
        // Only the prices currently listed are sent; with none, a toast says there is nothing to
        // save.
        if (coursePrices != null && coursePrices.size() > 0) {
            //友盟（保存课程）
            MobclickAgent.onEvent(this, "10061");
            saveCoursesPresenter.saveCourses(coursePrices);
        } else {
            ToastUtils.showToast(this, "没有需要保存的课程");
        }

    }

    @Override
    public void showLoading() {
        submitting = true;
        // Posted instead of called directly, so the spinner starts on a later pass of the main
        // loop.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        // The flag clears at once but the spinner stops 200 ms later, so clicks are accepted again
        // during that gap.
        submitting = false;
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        },200);
    }

    @Override
    public void showErrorMessage(HttpResult result) {
        // The server message is shown only when non-empty; the button state is refreshed either
        // way.
        if (!TextUtils.isEmpty(result.getMessage()))
            ToastUtils.showToast(this, result.getMessage());
        updateSaveButton();
    }

    @Override
    public void showErrorView() {
        ToastUtils.showToast(this, getString(R.string.network_error));
        // With prices already listed, only the toast appears and the list stays; with none, the
        // adapter switches to hint state 10004.
        if (coursePrices.size() == 0) {
            adapter.setHintState(10004);
            adapter.notifyDataSetChanged();
        }
        updateSaveButton();
    }

    private void updateSaveButton() {
        if (coursePrices != null && coursePrices.size() > 0) {
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(true);
        }
    }

    @Override
    public void hideErrorView() {

    }

    @Override
    public void showEmpty() {
        ToastUtils.showToast(this, "抱歉，您选择科目还没有定价");
        // Dropping the earlier subject's prices means a later save tap finds nothing to send.
        coursePrices.clear();
        adapter.setHintState(10003);
        adapter.setPrices(coursePrices);
        adapter.notifyDataSetChanged();
        updateSaveButton();
    }

    @Override
    public void hideList() {

    }

    @Override
    public void showData(List<CoursePrice> coursePrices) {
        // Takes the caller's list itself, so the later clear() calls in resetPriceList and
        // showEmpty empty that same list object.
        this.coursePrices = coursePrices;
        adapter.setHintState(10005);
        adapter.setPrices(this.coursePrices);
        updateSaveButton();
    }

    public void onSaveCancel() {

    }

    @Override
    public void showSaving() {
        showLoadingWithTip("正在保存...");
    }

    @Override
    public void showNetworkError() {
        ToastUtils.showToast(this, getString(R.string.network_error));
    }

    @Override
    public void showFailure(HttpResult result) {
        showErrorMessage(result);
    }

    @Override
    public void showSaveSuccess() {
        ToastUtils.showToast(this, "保存成功");
        // Posts two plain string events on the default EventBus for any subscribers, then closes
        // the screen.
        EventBus.getDefault().post("should refresh");
        EventBus.getDefault().post("TEACHER_OPEN_COURSE_INFO_CHANGED");
        finish();
    }

    @Override
    public void onSafeBack() {
        // With listed prices the user is asked first: the first button leaves without saving, and
        // the second queues the save 10 ms later on the list view's message queue.
        if (coursePrices != null && coursePrices.size() > 0) {
            ConfirmDialog.create(this, "是否保存您已选的科目", "离开", "保存", new ConfirmDialog.OnFirstButtonClickListener() {
                @Override
                public void onFirstClick() {
                    finish();
                }
            }, new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    priceList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveCoursesPresenter.saveCourses(coursePrices);
                        }
                    },10);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void hideSaving() {
        hideLoadingDialog();
    }

    @Override
    public void showSubjectLoading() {
        // Reuses the list spinner, so fetching subjects also sets submitting and blocks further
        // picker and save clicks until hideSubjectLoading.
        showLoading();
    }

    @Override
    public void showSubjects(ArrayList<Subject> subjects) {
        // A new subject list comes with every fetch, so the picker offers only what was returned
        // for the grades chosen at that moment.
        openSubjectPicker(subjects);
    }

    @Override
    public void showSubjectNetworkError() {
        ToastUtils.showToast(this, getString(R.string.network_error));
    }

    @Override
    public void showSubjectFailure(HttpResult result) {
        showErrorMessage(result);
    }

    @Override
    public void showNoSubject() {
        ToastUtils.showToast(this, "未查询到对应学科,请重试");
    }

    @Override
    public void hideSubjectLoading() {
        hideLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes to onBackPressed instead of the default key handling.
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
