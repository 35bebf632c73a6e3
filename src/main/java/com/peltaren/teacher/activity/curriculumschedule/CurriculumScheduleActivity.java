/*
 * Shows and edits a teacher's teaching time slots. It loads the schedule through
 * CurriculumSchedulePresenter, which reports back through the CurriculumScheduleCallback methods,
 * then fills timePoints and hands it to two picker views. Each picker's change listener replaces
 * timePoints, pushes it into the other picker and re-checks the save button, so the two pickers
 * stay in step. buildTimeSignature turns timePoints into a sorted string that is both the upload
 * payload and, once stored in savedSignature after a successful load, the baseline for spotting
 * unsaved edits on exit. Edits are only tracked after a load succeeds, because applyModel is where
 * the picker listeners get attached.
 */
package com.peltaren.teacher.activity.curriculumschedule;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.curriculumschedule.CurriculumScheduleModel;
import com.peltaren.teacher.task.curriculumschedule.CurriculumScheduleResult;
import com.peltaren.teacher.task.curriculumschedule.UploadSchoolTimesResult;
import com.zennotor.common.utils.NetworkUtils.NetworkChecker;
import com.peltaren.teacher.widget.choosetimepoint.ChooseTimePeriodView;
import com.peltaren.teacher.widget.choosetimepoint.ChooseTimePointView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 授课时间界面
 */
public class CurriculumScheduleActivity extends BaseAdaptActivity
    implements CurriculumScheduleCallback {

    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.image_back)
    FrameLayout imageBack;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.right_top_text)
    TextView rightTopText;

    @BindView(R.id.choose_time_point_view)
    ChooseTimePointView chooseTimePointView;

    @BindView(R.id.choose_time_periof_view)
    ChooseTimePeriodView chooseTimePeriodView;

    @BindView(R.id.content_view)
    RelativeLayout contentView;


    /**
     * Read from the launching intent's "is area setted" extra, defaulting to false; when true the
     * save button stays enabled even with no time points.
     */
    private boolean areaSetted;

    private CurriculumSchedulePresenter presenter =
            new CurriculumSchedulePresenter(this, this);
    /**
     * Current selection; after the clear-and-refill in applyModel it is replaced wholesale by
     * whichever picker last reported a change.
     */
    private List<Point> timePoints = new ArrayList<>();

    /**
     * Signature of the last successfully loaded schedule; on exit a fresh signature is compared
     * with it to decide whether to ask before discarding.
     */
    private String savedSignature = "";

    {
        // The instance initializer runs before the declaration below, but that declaration has no
        // initializer and so does not reset the value; smallId starts at 1 until a loaded model
        // supplies its own.
        smallId = 1;
    }

    private int smallId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculm_schedule);
        // Views must be injected before initToolbar and loadData touch them.
        ButterKnife.bind(this);
        areaSetted = getIntent().getBooleanExtra("is area setted", false);
        initToolbar();
        loadData();
    }

    private void initToolbar() {
        toolbarTitle.setText("授课时间");
        rightTopText.setText("保存");
        updateSaveButton();
    }
    /**
     * Save is disabled only when there are no time points and no area is set; for example, an
     * empty list with areaSetted true stays enabled, so a cleared schedule can still be saved.
     */
    private void updateSaveButton() {
        if (timePoints.size() == 0 && !areaSetted) {
            rightTopText.setEnabled(false);
        } else {
            rightTopText.setEnabled(true);
        }
    }

    /**
     * Without connectivity the error view is shown at once and no task starts; reLoad repeats this
     * same check.
     */
    private void loadData() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            presenter.loadSchedule();
        } else {
            showError();
        }
    }

    /**
     * Rebuilds timePoints from the model's set entries, taking smallId from the model first
     * because getPoint uses it and buildTimeSignature reads it later; unset entries and those that
     * yield a null point are skipped.
     */
    private void applyModel(CurriculumScheduleModel model) {
        timePoints.clear();

        List<CurriculumScheduleModel.TimeDetail> list = model.getTimeDetailList();
        smallId = model.getSmallId();
        for (CurriculumScheduleModel.TimeDetail timeDetail : list) {
            if (timeDetail.isSet()) {
                Point point = timeDetail.getPoint(smallId);
                if (point != null) {
                    timePoints.add(point);
                }
            }
        }

        updateSaveButton();

        // Both pickers receive the same list reference; each then gets a listener that forwards
        // its changes to the other picker and refreshes the save button.
        chooseTimePointView.setTimePoints(timePoints);
        chooseTimePeriodView.setTimePoints(timePoints);

        chooseTimePointView.setOnDataChangeListener(
                new ChooseTimePointView.OnTimePointsChangedListener() {
                    @Override public void onTimePointsChanged(List<Point> list) {
                        // Adopting the picker's list keeps timePoints matching the latest edit,
                        // which both saving and the exit check read.
                        timePoints = list;
                        chooseTimePeriodView.setTimePoints(timePoints);
                        updateSaveButton();
                    }
                });
        chooseTimePeriodView.setOnDataChangeListener(
                new ChooseTimePeriodView.OnTimePointsChangedListener() {
                    @Override public void onTimePointsChanged(List<Point> list) {
                        timePoints = list;
                        chooseTimePointView.setTimePoints(timePoints);
                        updateSaveButton();
                    }
                });
    }

    @OnClick(R.id.reload_btn)
    public void reLoad() {
        loadData();
    }


    /**
     * A null result shows the error view. A failed or empty result keeps the content visible with
     * the server message but disables saving. Only a non-empty success fills the pickers.
     */
    @Override public void onLoadResult(CurriculumScheduleResult result) {
        if (result == null) {
            showError();
        } else {
            if (!result.isSuccess() || result.getData().size() <= 0) {
                ToastUtils.showToast(this, result.getMessage());
                showContent();
                rightTopText.setEnabled(false);
            } else {
                showLoadedContent();
                applyModel(new CurriculumScheduleModel(result.getCurriculumScheduleModel()));

                // Taken after applyModel so the baseline reflects the loaded points and the
                // model's smallId.
                savedSignature = buildTimeSignature();
            }
        }
    }

    private void showError() {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);

        rightTopText.setEnabled(false);
    }

    private void showContent() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Calling initToolbar again re-enables a save button that showError may have disabled;
     * applyModel then re-checks it against the loaded points.
     */
    private void showLoadedContent() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        initToolbar();
    }

    /**
     * The presenter forwards only successful uploads. This path toasts "saved", or "cleared" for
     * an empty list, posts a refresh event on EventBus and closes the screen.
     */
    @Override public void onUploadResult(UploadSchoolTimesResult result) {
        if (result.isSuccess()) {
            if (timePoints.size() != 0) {
                ToastUtils.showToast(this, "保存成功");
            } else {
                ToastUtils.showToast(this, "您已清空授课时间");
            }

            EventBus.getDefault().post("should refresh");
            finishActivity();
        }
    }

    private void finishActivity() {
        finish();
    }

    @OnClick(R.id.image_back)
    public void back() {
        onBack();
    }

    /**
     * Because the signature is built from sorted ids, the same selection in a different order
     * counts as unchanged; any real difference opens the discard dialog instead of closing.
     */
    private void checkUnsavedChanges() {
        String nowSign = buildTimeSignature();
        if (nowSign.equals(savedSignature)) {
            finish();
        } else {
            showDiscardDialog();
        }
    }



    /**
     * The first button ("cancel") has no listener and only dismisses the dialog; the second
     * discards the edits by finishing without saving.
     */
    private void showDiscardDialog() {
        ConfirmDialog.create(this, "您已修改了授课时间设置，确定放弃修改？",
            "取消", "放弃修改", null,
            new ConfirmDialog.OnSecondButtonClickListener() {
                @Override
                public void onSecondClick() {
                    finish();
                }
            });
    }


    private void showSingleOptionDialog(String message){
        ConfirmDialog.createSingleOptionDialog(this, message, "我知道了", null);
    }

    /**
     * Network is checked first. Then any short period, shown as the red areas and under two hours
     * according to the message, blocks the upload with an info dialog. Otherwise the current
     * signature is uploaded.
     */
    @OnClick(R.id.right_top_text)
    public void saveSchoolTime() {
        MobclickAgent.onEvent(this, "12012");
        if (NetworkChecker.isNetworkAvailable(this)) {
            if (chooseTimePointView.hasShortPeriod()) {
                showSingleOptionDialog("红色区域授课时段少于2小时，会导致学生无法约课，请修改后保存。");
            } else {
                presenter.uploadSchedule(buildTimeSignature());
            }
        } else {
            ToastUtils.showCenterToast(this, getString(R.string.network_error));
        }
    }

    /**
     * Maps each point to x*34 + y + smallId, sorts the values and joins their decimal strings with
     * DurationParser.join; for example, point (2,5) with smallId 1 gives 68+5+1 = 74. Sorting
     * makes the result independent of the order in which slots were picked.
     */
    @NonNull
    private String buildTimeSignature() {
        List<Integer> ids = new ArrayList<>();
        for (Point timePoint : timePoints) {
            ids.add(timePoint.x*34 + timePoint.y+smallId);
        }
        Collections.sort(ids);

        List<String> strings = new ArrayList<>();
        for (Integer integer : ids) {
            strings.add(integer+"");
        }
        return DurationParser.join(strings);
    }

    /**
     * Leaving by this path runs the unsaved-changes check rather than finishing directly.
     */
    @Override
    protected void onSafeBack() {
        checkUnsavedChanges();
    }
}
