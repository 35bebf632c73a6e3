/*
 * Screen for creating or editing one teaching experience, acting as the View for its presenter.
 * onCreate hands the launching Intent to the presenter, which fills the begin and end time labels,
 * the title, the content and the delete button. Button taps and the back key are forwarded to the
 * presenter, and the month pickers report back through onActivityResult. The text in the bound
 * widgets is the live form state: the presenter reads it back through the getters to validate, to
 * detect edits and to build the save request.
 */
package com.peltaren.teacher.activity.addeditteachingexperience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HQEditTextArea;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.Calendar;

/**
 * 教学经历
 */
public class TeachingExperienceActivity extends BaseAdaptActivity implements TeachingExperienceContract.View {

    TeachingExperienceContract.Presenter presenter;
    @BindView(R.id.begin_time_tv)
    TextView beginTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.content_eta)
    HQEditTextArea contentEt;
    @BindView(R.id.delete)
    TextView delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout. loadData and showData must wait until
        // ButterKnife has bound the widgets, because showData writes straight into them.
        presenter = new TeachingExperiencePresenter(this);
        setContentView(R.layout.activity_teach_experience);
        ButterKnife.bind(this);
        // loadData reads the Intent into the model, and showData then copies that record into the
        // form, so the two calls must stay in this order.
        presenter.loadData();
        presenter.showData();
    }

    @OnClick({R.id.back, R.id.save, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                presenter.onBackPressed();
                break;
            case R.id.save:
                presenter.onSave();
                break;
            // Delete does not go to the presenter directly; it first passes through a confirmation
            // dialog.
            case R.id.delete:
                confirmDelete();
                break;
        }
    }

    @OnClick({R.id.change_begin_time_ll, R.id.change_end_time_ll})
    public void onSelectTime(View view) {
        switch (view.getId()) {
            case R.id.change_begin_time_ll:
                presenter.onBeginTimeClick();
                break;
            case R.id.change_end_time_ll:
                presenter.onEndTimeClick();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, so the presenter can cancel running requests or ask
        // before discarding edits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return presenter.handleKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9002 and 9003 are the request codes the presenter passes when it opens the begin and end
        // month pickers.
        if (resultCode == RESULT_OK && requestCode == 9002) {
            String yearMonth = data.getStringExtra("EXTRA_YEAR_MONTH");
            // A picked "9999-12" for the begin time is replaced with the current month.
            // Calendar.MONTH is zero-based, so month index 0 becomes "01" after the +1.
            if ("9999-12".equals(yearMonth)) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                setBeginTime(String.format("%04d-%02d", year, month + 1));
            } else {
                setBeginTime(yearMonth);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 9003) {
            String yearMonth = data.getStringExtra("EXTRA_YEAR_MONTH");
            if ("9999-12".equals(yearMonth)) {
                // For the end time the same value becomes the 至今 label, which the presenter turns
                // back into "9999-12" when it builds request parameters.
                setEndTime("至今");
            } else {
                setEndTime(yearMonth);
            }
        }
    }

    @Override
    public void setBeginTime(String time) {
        beginTimeTv.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        endTimeTv.setText(time);
    }

    @Override
    public void setExperienceTitle(String title) {
        titleEt.setText(title);
    }

    @Override
    public void setContent(String content) {
        contentEt.setText(content);
    }

    @Override
    public void setDeleteVisible(boolean isVisible) {
        if (isVisible) {
            delete.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's layout space, which suits the create case, where there
            // is nothing to delete.
            delete.setVisibility(View.GONE);
        }
    }

    @Override
    public String getBeginTime() {
        return beginTimeTv.getText().toString();
    }

    @Override
    public String getEndTime() {
        return endTimeTv.getText().toString();
    }

    @Override
    public String getExperienceTitle() {
        return titleEt.getText().toString();
    }

    @Override
    public String getContent() {
        return contentEt.getText().toString();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // This calls the superclass handler rather than onKeyDown. The presenter's fall-through
        // for an unedited form therefore runs the default back action without looping back into
        // the presenter.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(this, s);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void confirmExit() {
        // Only the second button (确定) has a listener, and it finishes the screen and drops unsaved
        // edits; the first button only closes the dialog.
        ConfirmDialog.create(this, getString(R.string.warn_exit_editing), "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                finish();
            }
        });
    }

    public void confirmDelete() {
        ConfirmDialog.create(this, getString(R.string.warn_delete), "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                // The model marks this run as a delete task, so the success toast reports deletion
                // rather than saving.
                presenter.onDelete();
            }
        });
    }

}
